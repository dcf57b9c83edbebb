package surveyresult;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.ui.profile.ProfileListAdapter;
import base.AppDialog;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.G;
import me.obteno.io.cps.R;

/**
 * The users who gave one answer of a survey question, opened from that answer's row on the result
 * screen: the answer, how many gave it, and the users (PagedTodoTaskContent loads them).
 */
public class SurveyResultDialogFragment extends AppDialog implements View.OnClickListener {

    public IOSubToolBarV2View toolBar;
    public TextView answerView;
    public TextView countView;
    public IRecyclerView recyclerView;
    public View emptyLayer;

    public ProfileListAdapter adapter;
    public PagedTodoTaskContent presenter;

    public static SurveyResultDialogFragment newInstance(Intent intent) {
        SurveyResultDialogFragment fragment = new SurveyResultDialogFragment();
        if (intent != null) {
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_c2e_survey_result_detail;
    }

    @Override
    public void initView() {
        toolBar = rootView.findViewById(R.id.sub_toolbar);
        answerView = rootView.findViewById(R.id.answer);
        countView = rootView.findViewById(R.id.count);
        recyclerView = rootView.findViewById(R.id.recycler);
        emptyLayer = rootView.findViewById(R.id.empty_layer);
        toolBar.setBackClickListener(this);
        adapter = new ProfileListAdapter(context, this, this, G.NOTICE.SURVEY.toString());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (presenter != null) {
            presenter.attachContext(getContext());
        }
    }

    public void setPresenter(PagedTodoTaskContent presenter) {
        this.presenter = presenter;
    }

    public void setAnswer(String answer, int count) {
        answerView.setText(answer);
        countView.setText(String.valueOf(count));
    }

    public void showUsers(List users) {
        emptyLayer.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.addData(users);
    }

    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IOSubToolBarV2View.BACK_BUTTON_ID) {
            dismiss();
        }
    }
}
