package com.briletec.invoice;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import app.core.base.common.config.AppConstants;
import app.core.base.common.http.HttpClient;
import app.core.base.common.ui.adapter.BasePresenter;
import invoice.form.parse.InputItem;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import core.config.BaseUrlProvider;
import storage.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in for each test and points the app at it through its server address
 * setting, as a user would in ServiceSettingActivity.
 */
public abstract class AppTestSupport {
    protected StubServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // ButterKnife turns clicks back on through a posted runnable, which a test's end can drop
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = StubServer.start(0);
        AppConstants.customBaseUrl = server.baseUrl();
        CacheUtils.put(BaseUrlProvider.CUSTOM_BASE_URL_KEY, server.baseUrl());
    }

    @After
    public void stopServer() throws ReflectiveOperationException, InterruptedException {
        // Requests still under way are cancelled and finished here, so no answer reaches the next test.
        Field field = HttpClient.class.getDeclaredField("client");
        field.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) field.get(HttpClient.getInstance())).dispatcher();
        calls.cancelAll();
        long end = System.currentTimeMillis() + 10000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        server.stop();
        // Screens a test leaves open stay subscribed: the next test starts with a new event bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A holder bound to the form row tagged tag, then recycled for the next row, tagged nextTag. */
    @SuppressWarnings("unchecked")
    public static BasePresenter.Holder recycleForNextRow(RecyclerView rows, String tag, String nextTag) {
        BasePresenter<?, InputItem> adapter = (BasePresenter<?, InputItem>) rows.getAdapter();
        int row = 0;
        while (!tag.equals(adapter.getItem(row).getTag())) row++;
        BasePresenter.Holder recycled = adapter.createViewHolder(rows, adapter.getItemViewType(row));
        adapter.bindViewHolder(recycled, row);
        adapter.bindViewHolder(recycled, row + 1);
        assertEquals(nextTag, adapter.getItem(row + 1).getTag());
        return recycled;
    }

    /** Runs the main looper until the condition holds (server answers arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
