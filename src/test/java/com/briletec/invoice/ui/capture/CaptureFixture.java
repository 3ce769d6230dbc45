/*
 * Shared base for the capture tests. logIn writes a user and company into the stub server's state
 * and saves a matching UserInfo through UserManager, so the app's requests carry the token the
 * server issued. addInvoice puts an invoice JSON object into the server's list and returns that
 * same object, so tests can assert on it after the app has changed it on the server. picture and
 * bitmap make QR images for scanning, while click, nextStarted and open drive Robolectric.
 * closeScreens destroys every screen that open started.
 */
package com.briletec.invoice.ui.capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import com.briletec.invoice.AppTestSupport;
import com.briletec.model.UserInfo;
import com.briletec.stubserver.ServerState;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import shared.common.data.account.user.UserManager;

import static org.robolectric.Shadows.shadowOf;

/** A logged-in user of a company, and real pictures (PNG) of invoice QR codes, for the capture tests. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class CaptureFixture extends AppTestSupport {
    /** QR text of a general VAT invoice: type, code, number, amount, date, check code, checksum. */
    static final String QR_TEXT = "01,04,011001900104,12345678,100.00,20240115,12345678901234567890,A1B2";
    /**
     * Set by logIn and null until then; addInvoice reads both, so logIn must be called first.
     */
    ServerState.User user;
    ServerState.Company company;
    /**
     * Controllers of every screen started through open, torn down in closeScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    void logIn() {
        ServerState state = server.state();
        // The user, company and login entry are added under one lock on the state, the same lock
        // addInvoice takes.
        synchronized (state) {
            user = new ServerState.User();
            user.id = state.nextId();
            user.phone = "13800000000";
            user.realname = "张三";
            company = new ServerState.Company();
            company.id = state.nextId();
            company.name = "测试科技有限公司";
            company.userId = user.id;
            user.companyId = company.id;
            state.users.put(user.id, user);
            state.companies.put(company.id, company);
            // The user id serves as both id and userId, the token is the one state.login returns,
            // and the company id and name match the stored company; Gson maps this onto UserInfo.
            String json = "{\"id\":\"" + user.id + "\",\"userId\":\"" + user.id + "\",\"token\":\"" + state.login(user)
                    + "\",\"company\":{\"id\":\"" + company.id + "\",\"name\":\"" + company.name + "\"}}";
            UserManager.getInstance().saveUserInfo(new Gson().fromJson(json, UserInfo.class));
        }
    }

    /** A PNG picture of the QR code of text, or a blank one for null. */
    static File picture(String text) throws IOException, WriterException {
        // A 360 by 360 RGB image, with the QR matrix encoded at the same size so each pixel maps
        // to one matrix cell.
        BufferedImage image = new BufferedImage(360, 360, BufferedImage.TYPE_INT_RGB);
        BitMatrix matrix = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360);
        for (int x = 0; x < 360; x++) {
            // Dark modules become black (0) and everything else white; for null text the matrix is
            // null, so the whole picture is white.
            for (int y = 0; y < 360; y++) image.setRGB(x, y, matrix != null && matrix.get(x, y) ? 0 : 0xFFFFFF);
        }
        // A new temporary file is made on each call.
        File file = File.createTempFile("invoice", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    static Bitmap bitmap(File file) throws IOException {
        // With native graphics mode set on the class, BitmapFactory decodes the PNG's actual
        // pixels, so the scanner can read the QR code from the bitmap.
        try (InputStream in = new java.io.BufferedInputStream(new FileInputStream(file))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** An invoice of the user, as the server keeps it. */
    JsonObject addInvoice(String type, String code, String number, String entryStatus) {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", server.state().nextId());
        invoice.addProperty("userId", user.id);
        invoice.addProperty("companyId", company.id);
        invoice.addProperty("type", type);
        invoice.addProperty("typeText", "普票");
        invoice.addProperty("code", code);
        invoice.addProperty("number", number);
        invoice.addProperty("amountTax", "100.00");
        // Billing date as epoch milliseconds in a string; the edit test expects it shown as
        // 2024-01-15.
        invoice.addProperty("billingDate", "1705276800000");
        invoice.addProperty("entryStatus", entryStatus);
        // Locked like logIn, because the server's list is shared with the stub server.
        synchronized (server.state()) {
            server.state().invoices.add(invoice);
        }
        return invoice;
    }

    static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted (dialogs, toasts, started intents)
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        // Removes and returns the next intent any activity started, or null when none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen the intent names; it is closed after the test (so it hears no later events). */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        // Each opened screen is paused, stopped and destroyed, in the order it was opened.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }
}
