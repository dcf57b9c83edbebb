package photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageUtils;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.PlaceImageData;

/**
 * The workplace photos of an approval request, one row each: a tap on the photo previews it; in
 * the pending mode (0) the pass button marks the photo passed (left out of the approval).
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    public interface OnPhotoClickListener {
        void onPhotoClick(int pos);

        void onPhotoPassClick(int pos);
    }

    private final Context context;
    private final OnPhotoClickListener listener;
    private final int mode;
    private final List<PlaceImageData> photos = new ArrayList<>();

    public PhotoAdapter(Context context, OnPhotoClickListener listener, int mode) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;
    }

    public void setPhotos(List<PlaceImageData> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    public PlaceImageData getPhoto(int pos) {
        return pos >= 0 && pos < photos.size() ? photos.get(pos) : null;
    }

    public int getUnpassedCount() {
        int count = 0;
        for (PlaceImageData photo : photos) {
            if (!photo.isPass())
                count++;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_approval_place_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        PlaceImageData photo = photos.get(position);
        ImageUtils.loadImage(context, photo.IMG_PATH, holder.photoImage);
        holder.photoImage.setOnClickListener(v -> listener.onPhotoClick(holder.getBindingAdapterPosition()));
        holder.passButton.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        holder.passButton.setActivated(photo.isPass());
        holder.passButton.setOnClickListener(v -> listener.onPhotoPassClick(holder.getBindingAdapterPosition()));
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView photoImage;
        public final ImageView passButton;

        public PhotoHolder(View view) {
            super(view);
            photoImage = view.findViewById(R.id.photo_image);
            passButton = view.findViewById(R.id.photo_pass);
        }
    }
}
