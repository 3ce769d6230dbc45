/*
 * Receives a list of image sources and a start index through its intent and shows them in a
 * horizontal RecyclerView, each page a full-screen Fresco SimpleDraweeView. A PagerSnapHelper
 * makes every swipe stop on a whole page, and the list first appears at the given index.
 */
package com.cyvoto.doctor.common.image_support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of images (URLs or file paths), swiped one page at a time.
 */
public class ViewPagerActivity extends AppCompatActivity {
    private static final String KEY_URLS = "URLS";
    private static final String KEY_POSITION = "POSITION";

    public static void start(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, ViewPagerActivity.class);
        // The list is copied because an Intent carries a string list only as an ArrayList.
        intent.putStringArrayListExtra(KEY_URLS, new ArrayList<>(urls));
        intent.putExtra(KEY_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> urls = getIntent().getStringArrayListExtra(KEY_URLS);
        RecyclerView pager = new RecyclerView(this);
        // Horizontal and not reversed, so index 0 is the leftmost page.
        pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                SimpleDraweeView view = new SimpleDraweeView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String url = urls.get(position);
                ((SimpleDraweeView) holder.itemView).setImageURI(url.contains("://")
                        ? Uri.parse(url) : Uri.fromFile(new File(url)));
            }

            @Override
            public int getItemCount() {
                // A missing extra gives an empty pager rather than a crash.
                return urls == null ? 0 : urls.size();
            }
        });
        setContentView(pager);
        // Without a position extra the pager starts on the first image.
        pager.scrollToPosition(getIntent().getIntExtra(KEY_POSITION, 0));
    }
}
