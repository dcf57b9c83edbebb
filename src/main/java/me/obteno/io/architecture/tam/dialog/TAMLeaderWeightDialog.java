/*
 * Shows a dialog listing one leader's target segment weights, one row per retailer. onCreate sets
 * the layout, then initViews binds the views, wires the close button, gets the use case runner and
 * use case, attaches a TAMWeightAdapter to the recycler and starts loadWeights. The result comes
 * back through a callback that acts only while the dialog is showing. A non-empty segment list
 * goes to the adapter, while an error, a null list or an empty list hides the recycler and shows
 * the empty message. A one-shot layout listener refreshes the adapter once the recycler has a
 * width, because each row copies that width when bound.
 */
package me.obteno.io.architecture.tam.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.injection.UseCaseProvider;

import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.UseCaseExecutor;
import me.obteno.io.architecture.tam.dialog.adapter.TAMWeightAdapter;
import me.obteno.io.architecture.tam.domain.usecase.GetTargetSegmentWeights;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.net.data.SegmentInfo;

public class TAMLeaderWeightDialog extends BaseDialog {

    /**
     * Identifier sent in the request that loadWeights builds; the constructor sets it.
     */
    public String leaderId;

    @BindView(R.id.card_body)
    CardView mBody;
    @BindView(R.id.btn_close)
    ImageView mBtnClose;

    @BindView(R.id.recycler)
    IRecyclerView recycler;

    @BindView(R.id.weight_desc)
    TextView weightDesc;

    @BindView(R.id.empty_message)
    TextView emptyMessage;

    public TAMWeightAdapter adapter;


    public UseCaseExecutor useCaseRunner;
    public GetTargetSegmentWeights segmentWeightsUseCase;

    public TAMLeaderWeightDialog(@NonNull Context context, String leaderId) {
        super(context, R.style.MyDatePicker);
        this.leaderId = leaderId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because ButterKnife.bind looks up the
        // annotated views inside it.
        setContentView(R.layout.dialog_tam_leader_detail);

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        initViews();
    }



    private void onCloseClick(View view){
        this.dismiss();
    }

    @Override
    public void onBackPressed() {
        this.dismiss();
    }

    public void initViews() {

        ButterKnife.bind(this);
        mBtnClose.setOnClickListener(view -> onCloseClick(view));

        weightDesc.setText(Html.fromHtml(hostContext.getString(R.string.tam_segment_weight_desc)));

        // The runner and use case are only assigned here during onCreate, so loadWeights must not
        // run before the dialog has been created.
        this.useCaseRunner = UseCaseProvider.getArchitectureInstance();
        this.segmentWeightsUseCase = UseCaseProvider.createGetTargetSegmentWeights(hostContext);

        this.adapter = new TAMWeightAdapter(hostContext, recycler);
        recycler.setHasFixedSize(false);
        recycler.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(hostContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);

        // ensure recycler layout as width to process success
        recycler.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // right stays 0 until the recycler has been measured, and rows bound before then
                // get width 0 from the adapter, so the list is redrawn once on the first layout
                // with a real width. Removing the listener first stops it from firing again.
                // Posting the refresh puts it after the current layout pass.
                if(right != 0){
                    recycler.removeOnLayoutChangeListener(this);
                    recycler.post(() -> refreshAdapter());
                }
            }

            private void refreshAdapter(){
                adapter.notifyDataSetChanged();
            }
        });

        loadWeights();
    }

    /**
     * request for weight datas
     */
    public final void loadWeights(){
        final GetTargetSegmentWeights.Request params = new GetTargetSegmentWeights.Request(this.leaderId);
        useCaseRunner.execute(segmentWeightsUseCase, params, new UseCase.UseCaseCallback<GetTargetSegmentWeights.Response>() {

            @Override
            public void onSuccess(GetTargetSegmentWeights.Response response) {
                // The callback can arrive after the dialog was dismissed; returning early keeps it
                // from touching the views then.
                if(!TAMLeaderWeightDialog.this.isShowing())
                    return;

                TAMLeaderWeightDialog.this.showSegments(response.getSegments());
            }

            @Override
            public void onError(String error) {
                if(!TAMLeaderWeightDialog.this.isShowing())
                    return;

                TAMLeaderWeightDialog.this.showEmpty();
            }
        });
    }

    /**
     * show segments list
     */
    public final void showSegments(List<SegmentInfo> segments){
        // A null list and an empty list both go to showEmpty, the same screen state as an error.
        if(segments == null || segments.isEmpty()){
            showEmpty();
            return;
        }

        this.adapter.addData(segments);
    }

    /**
     * show empty message view
     */
    public final void showEmpty(){
        this.recycler.setVisibility(View.GONE);
        this.emptyMessage.setVisibility(View.VISIBLE);
    }
}
