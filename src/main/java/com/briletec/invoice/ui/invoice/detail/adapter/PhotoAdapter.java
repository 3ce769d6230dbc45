/*
 * Shows a list of image URIs, each in a SimpleDraweeView. Entries that end in ".pdf" show a fixed
 * local resource image instead, and tapping one only shows a toast. Tapping any other entry opens
 * ViewPagerActivity on the list with every PDF left out, starting at the tapped image. The PDF
 * test ignores case, and each place in the code uses the same test.
 */
package com.briletec.invoice.ui.invoice.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.image_support.ViewPagerActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;

import app.common.base.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {

    private List<String> images;
    /**
     * Supplies the package name for the placeholder URI and is the context that starts the image
     * viewer.
     */
    private Context context;

    public PhotoAdapter(Context context, List<String> images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        viewHolder.mImgConver.setImageURI(images.get(position));
        // The second setImageURI replaces the first one for PDFs. Because the path is lower-cased
        // first, "SCAN.PDF" also gets the placeholder.
        if(images.get(position).toLowerCase().endsWith(".pdf")){
            viewHolder.mImgConver.setImageURI("res://" + context.getPackageName() + "/2131558439");
        }
        // The listener captures the position it was bound at, because position is final, and it
        // reads images when the tap happens.
        viewHolder.mImgConver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(images.get(position).toLowerCase().endsWith(".pdf")){
                    ToastUtils.show("不支持查看类型");
                }else {
                    // Builds the gallery from non-PDF entries only, in their original order.
                    List<String> data = new ArrayList<>();
                    for (String img:images){
                        if(!img.toLowerCase().endsWith(".pdf")) {
                            data.add(img);
                        }
                    }
                    // Counts the non-PDF entries before the tapped position so the index points
                    // into data rather than images. For [a.jpg, b.pdf, c.jpg], tapping position 2
                    // gives index 1, which is c.jpg in data.
                    int index = 0;
                    for (int i = 0; i < position; i++) {
                        if(!images.get(i).toLowerCase().endsWith(".pdf")) {
                            index++;
                        }
                    }
                    if(!data.isEmpty()) {
                        ViewPagerActivity.start(context, data, index);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image,parent,false);
        return new PhotoViewHolder(view);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_image_conver)
        public SimpleDraweeView mImgConver;
        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
