/*
 * Takes a path from the launching intent: a local path is shown at once, while an http or https
 * URL is first fetched with OkHttp into the app cache and shown once the copy is complete. The
 * download runs on OkHttp's thread, and every view change is posted back with runOnUiThread.
 * display opens the file with PdfRenderer, which stays open while the page list needs it and is
 * closed in onDestroy; the list renders one page per row at screen width.
 */
package com.cyvoto.doctor.common.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows a file (a PDF attachment) page by page; a file on the server is first downloaded into the
 * cache. The X5 SDK on the build (tbssdk 44286) no longer has its file reader (TbsReaderView always
 * refuses), so the pages are drawn with the platform's PdfRenderer.
 */
public class FileDisplayActivity extends BaseActivity {
    private static final String KEY_PATH = "PATH";

    private TextView mTvState;
    private PdfRenderer renderer;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra(KEY_PATH, path);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_display);
    }

    @Override
    public void initView() {
        // The name is the part after the last slash, e.g. docs/2/report.pdf gives report.pdf; it
        // serves as the title and as the cache file name.
        String path = getIntent().getStringExtra(KEY_PATH);
        String name = path.substring(path.lastIndexOf('/') + 1);
        setMainTitle(name);
        mTvState = findViewById(R.id.file_display_tv_state);
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            display(new File(path));
            return;
        }
        // Downloads land in cacheDir/files under that name, so a later file with the same name
        // overwrites the earlier one.
        final File file = new File(new File(getCacheDir(), "files"), name);
        mTvState.setText("正在下载…");
        new OkHttpClient().newCall(new Request.Builder().url(path).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> mTvState.setText("文件下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    // A non-2xx status is turned into an IOException so it takes the same failure
                    // path as a network error.
                    if (!answer.isSuccessful()) throw new IOException("HTTP " + answer.code());
                    // The files folder may not exist yet on the first download.
                    file.getParentFile().mkdirs();
                    try (InputStream in = answer.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    // display runs only after the file is fully written and both streams are
                    // closed.
                    runOnUiThread(() -> display(file));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private void display(File file) {
        // The download can finish after the user has already left the screen.
        if (isFinishing()) return;
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // PdfRenderer takes over the descriptor and closes it when it is itself closed, so the
            // descriptor is closed here only when opening failed.
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
            mTvState.setText("无法打开该文件");
            return;
        }
        mTvState.setVisibility(View.GONE);
        RecyclerView pages = new RecyclerView(this);
        pages.setLayoutManager(new LinearLayoutManager(this));
        pages.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setAdjustViewBounds(true);
                image.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // PdfRenderer allows only one open page at a time; try-with-resources closes this
                // page before the next bind opens another.
                try (PdfRenderer.Page page = renderer.openPage(position)) {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    // The height keeps the page's aspect ratio at screen width, e.g. a 612×792
                    // page on a 1080-pixel-wide screen gives 1080*792/612 = 1397 after integer
                    // division.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // Areas the page does not paint keep the bitmap's colour, so the bitmap is
                    // filled white first.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ((ImageView) holder.itemView).setImageBitmap(bitmap);
                }
            }

            @Override
            public int getItemCount() {
                return renderer.getPageCount();
            }
        });
        ((FrameLayout) findViewById(R.id.file_display_content)).addView(pages, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public void onDestroy() {
        // Closing the renderer also releases the file descriptor it took over.
        if (renderer != null) renderer.close();
        super.onDestroy();
    }
}
