/*
 * Opens the payable detail screen with a company passed as the "INFO" extra and checks three
 * results: six rows of billing fields, the copy button putting the name on the clipboard, and a QR
 * code whose content is Base64 of the joined fields. ZXing reads the drawn bitmap back, so the
 * encoded string is compared exactly.
 */
package com.briletec.invoice.ui.title;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.TextView;

import com.briletec.invoice.AppTestSupport;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.title.PayableDetailActivity;
import com.briletec.model.CompanyInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PayableDetailActivityTest extends AppTestSupport {

    @Test
    public void showsBillingRowsAndTheirQrCode() throws Exception {
        CompanyInfo company = new CompanyInfo();
        company.setName("示例科技有限公司");
        company.setTaxCode("91110108MA01ABCD2X");
        company.setRegisterAddress("北京市海淀区1号");
        company.setPhone("010-12345678");
        company.setBank("示例银行");
        company.setBankAccount("6222000011112222");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayableDetailActivity.class).putExtra("INFO", company);
        PayableDetailActivity activity = Robolectric.buildActivity(PayableDetailActivity.class, intent).setup().get();

        // Six rows are laid out, one for each field set above; the last, at index 5, holds the
        // bank account.
        assertEquals(6, activity.mRecyclerView.getChildCount());
        TextView title = activity.mRecyclerView.getChildAt(5).findViewById(R.id.item_payable_title);
        TextView value = activity.mRecyclerView.getChildAt(5).findViewById(R.id.payable_detail_tv_company_name);
        assertEquals("银行账号 6222000011112222", title.getText() + " " + value.getText());
        // Row 0 holds the company name; its copy image puts that name in the clip's first item.
        activity.mRecyclerView.getChildAt(0).findViewById(R.id.payable_detail_img_copy_name).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例科技有限公司", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The code image is set asynchronously, so it is polled until a drawable exists.
        waitFor(() -> activity.mImgCode.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) activity.mImgCode.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Pixels are copied row by row, with a stride equal to the width, into an array of width
        // times height ARGB ints, the layout RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // Each group ends in "</>": name, tax code, address with phone, and bank with account, so
        // address and phone run together, as do bank and account.
        assertEquals("示例科技有限公司</>91110108MA01ABCD2X</>北京市海淀区1号010-12345678</>示例银行6222000011112222</>",
                new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8));
    }
}
