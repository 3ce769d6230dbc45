package com.briletec.stubserver;

import static com.briletec.stubserver.ServerState.list;
import static com.briletec.stubserver.ServerState.text;

import com.briletec.stubserver.StubServer.ApiException;
import com.briletec.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/*
 * Part of the server stand-in that replaces the app's own server, which can't be had here.
 * Capture area: the attribution form and its pickers (department tree, company users), uploads,
 * recognition of an uploaded invoice picture (the invoice QR code in it, read with zxing) or of
 * scanned QR text, manual entry, confirmation and deletion of captured invoices.
 * An invoice QR code reads "01,<type>,<code>,<number>,<amount>,<yyyyMMdd>,<check code>,<checksum>".
 */
final class CaptureHandlers {
    /** Asks the app to let the user complete the invoice by hand; data carries what is known. */
    static final int NEEDS_INPUT = 500403;
    /** Asks the app to confirm a resubmission (the invoice is already in the company's wallet). */
    static final int CONFIRM_AGAIN = 500411;
    static final int PAGE_SIZE = 10;
    private static final String CODE = "(^[01]\\d{11}$)|(^\\d{6}[1-9]\\d{2}0$)";
    /** QR type code: type, label; types that a check code verifies, the others the amount. */
    private static final Map<String, String[]> TYPES = Map.of(
            "01", new String[]{"VAT_SPECIAL", "专票"}, "04", new String[]{"VAT_NORMAL", "普票"},
            "08", new String[]{"VAT_ELECTRONIC_SPECIAL", "电子专票"}, "10", new String[]{"VAT_ELECTRONIC", "电子普票"},
            "11", new String[]{"VAT_ROLL", "卷票"}, "14", new String[]{"VAT_TOLL", "通行费"});
    private static final List<String> CHECK_CODE_TYPES = List.of("04", "10", "11", "14");

    private final ServerState state;

    CaptureHandlers(ServerState state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route("attribution/getAttributionForm", true, r -> state.attributionForm);
        server.route("department/findTree", true, this::departmentTree);
        server.route("company/user/pageList", true, this::companyUsers);
        server.route("upload/file", true, this::upload);
        server.route("upload/files/", false, this::file);
        server.route("invoice/ocr", true, this::ocr);
        server.route("invoice/scancode", true, r -> scanned(r, r.require("code"), "SCAN", "扫码", null));
        server.route("invoice/handmade", true, this::handmade);
        server.route("invoice/confirm", true, this::confirm);
        server.route("personal/invoice/del", true, this::delete);
    }

    private ServerState.Company company(Request r) throws ApiException {
        ServerState.Company company = r.user.companyId == null ? null : state.companies.get(r.user.companyId);
        if (company == null) throw new ApiException("请先加入企业");
        return company;
    }

    /** The company as the root of its departments; every department can be picked. */
    private Object departmentTree(Request r) throws ApiException {
        ServerState.Company company = company(r);
        JsonObject root = new JsonObject();
        root.addProperty("id", company.id);
        root.addProperty("name", company.name);
        root.addProperty("checked", false);
        root.add("children", company.departments != null ? company.departments : new JsonArray());
        JsonArray tree = new JsonArray();
        tree.add(root);
        return tree;
    }

    /** The company's users whose name or phone holds searchKey, PAGE_SIZE a page from page 0. */
    private Object companyUsers(Request r) throws ApiException {
        String companyId = company(r).id;
        String key = r.param("searchKey");
        List<ServerState.User> users = state.users.values().stream().filter(u -> companyId.equals(u.companyId)
                && (key == null || String.valueOf(u.realname).contains(key) || String.valueOf(u.phone).contains(key))).toList();
        int page = r.param("page") != null ? Integer.parseInt(r.param("page")) : 0;
        JsonArray content = new JsonArray();
        users.stream().skip((long) page * PAGE_SIZE).limit(PAGE_SIZE).forEach(u -> {
            JsonObject user = new JsonObject();
            user.addProperty("id", u.id);
            user.addProperty("userId", u.id);
            user.addProperty("realname", u.realname);
            user.addProperty("phone", u.phone);
            content.add(user);
        });
        JsonObject list = new JsonObject();
        list.add("content", content);
        list.addProperty("last", (page + 1) * PAGE_SIZE >= users.size());
        return list;
    }

    private Object upload(Request r) throws ApiException {
        StubServer.Upload file = r.files.get("file");
        if (file == null || file.data().length == 0) throw new ApiException("请选择文件");
        String name = file.fileName() != null ? file.fileName() : "";
        String url = r.baseUrl + "upload/files/" + state.nextId() + name.replaceFirst("^[^.]*", "");
        state.uploads.put(url, file.data());
        return url;
    }

    /** An uploaded file at its address, typed by its name. */
    private Object file(Request r) throws ApiException {
        byte[] data = state.uploads.get(r.baseUrl + r.path);
        if (data == null) throw new ApiException(404, "文件不存在", null);
        String type = URLConnection.guessContentTypeFromName(r.path);
        return new StubServer.Raw(type != null ? type : "application/octet-stream", data);
    }

    /** The invoice in the uploaded picture at path; a picture without a readable one is listed for manual entry, what it lacks empty. */
    private Object ocr(Request r) throws ApiException {
        String path = r.require("path");
        byte[] picture = state.uploads.get(path);
        if (picture == null) throw new ApiException("文件不存在");
        JsonArray result = new JsonArray();
        String text = readQrCode(picture);
        try {
            if (text == null) throw new ApiException(NEEDS_INPUT, "未识别到发票，请手工查验", null);
            result.add((JsonObject) scanned(r, text, "OCR", "拍照", path));
        } catch (ApiException e) {
            JsonObject unread = e.data instanceof JsonObject ? (JsonObject) e.data : new JsonObject();
            for (String field : List.of("code", "number")) {
                if (!unread.has(field)) unread.addProperty(field, "");
            }
            unread.addProperty("type", "UNRECOGNIZED");
            unread.addProperty("typeText", "票据");
            unread.addProperty("ocr", path);
            unread.addProperty("entryStatus", "INPUT_ERROR");
            unread.addProperty("reason", e.getMessage());
            result.add(unread);
        }
        return result;
    }

    private static String readQrCode(byte[] picture) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) return null;
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        } catch (IOException | NotFoundException e) {
            return null;
        }
    }

    /** An invoice from the text of its QR code, or what is known of it for manual entry. */
    private Object scanned(Request r, String text, String mode, String modeText, String picture) throws ApiException {
        String[] f = Arrays.copyOf(text.split(",", -1), 8);
        if (!"01".equals(f[0]) || f[2] == null || !f[2].matches(CODE) || f[3] == null || !f[3].matches("\\d{8}")) {
            throw new ApiException("不是发票二维码");
        }
        JsonObject known = new JsonObject();
        known.addProperty("code", f[2]);
        known.addProperty("number", f[3]);
        known.addProperty("amountTax", f[4]);
        known.addProperty("checkCode", f[6]);
        Long date = parseDate(f[5], "yyyyMMdd");
        if (date != null) known.addProperty("billingDate", String.valueOf(date));
        String[] type = TYPES.get(f[1]);
        boolean checkCode = CHECK_CODE_TYPES.contains(f[1]);
        if (type == null || date == null || (checkCode ? f[6] == null || f[6].length() < 6 : amount(f[4]) == null)) {
            throw new ApiException(NEEDS_INPUT, "发票信息不全，请补充后查验", known);
        }
        JsonObject invoice = create(r, type, mode, modeText, known);
        invoice.addProperty("amount", f[4]);
        if (picture != null) invoice.addProperty("ocr", picture);
        return invoice;
    }

    private JsonObject create(Request r, String[] type, String mode, String modeText, JsonObject fields) throws ApiException {
        JsonObject invoice = fields.deepCopy();
        invoice.addProperty("id", state.nextId());
        invoice.addProperty("userId", r.user.id);
        invoice.addProperty("companyId", company(r).id);
        invoice.addProperty("kind", "VAT");
        invoice.addProperty("type", type[0]);
        invoice.addProperty("typeText", type[1]);
        invoice.addProperty("typeColor", "#2D7CF6");
        invoice.addProperty("entryMode", mode);
        invoice.addProperty("entryModeStr", modeText);
        invoice.addProperty("entryStatus", "PENDING");
        // 1 normal (0 void, 2 red-reversed): a recognised or entered invoice is a normal one
        invoice.addProperty("status", 1);
        invoice.addProperty("entryTime", String.valueOf(System.currentTimeMillis()));
        invoice.add("attachments", new JsonArray());
        invoice.add("items", new JsonArray());
        form(r, invoice);
        state.invoices.add(invoice);
        if ("OCR".equals(mode)) {
            state.recordConsume(r.user, "DISCERN", invoice);
        } else {
            DetailHandlers.verify(state, r.user, invoice);
        }
        return invoice;
    }

    /** Whether an invoice of this type (as kept on the invoice) is checked with its check code, not its amount. */
    static boolean checkedWithCode(String type) {
        return CHECK_CODE_TYPES.stream().anyMatch(qrType -> TYPES.get(qrType)[0].equals(type));
    }

    /** Manual entry: code, number and date, with the check code or the amount the code's type asks for. */
    private Object handmade(Request r) throws ApiException {
        String code = r.require("invoiceCode");
        if (!code.matches(CODE)) throw new ApiException("发票代码格式不正确");
        if (!r.require("invoiceNumber").matches("\\d{8}")) throw new ApiException("发票号码应为8位数字");
        Long date = parseDate(r.require("billingDate"), "yyyy-MM-dd");
        if (date == null || date > System.currentTimeMillis()) throw new ApiException("开票日期不正确");
        String qrType = typeOfCode(code);
        if (qrType == null) throw new ApiException("暂不支持该类发票");
        JsonObject fields = new JsonObject();
        fields.addProperty("code", code);
        fields.addProperty("number", r.param("invoiceNumber"));
        fields.addProperty("billingDate", String.valueOf(date));
        if (CHECK_CODE_TYPES.contains(qrType)) {
            String check = r.param("checkCode");
            if (check == null || check.length() < 6) throw new ApiException("请输入校验码后6位");
            fields.addProperty("checkCode", check);
        } else {
            BigDecimal amount = amount(r.param("totalAmount"));
            if (amount == null || amount.signum() <= 0) throw new ApiException("金额不正确");
            fields.addProperty("amount", amount.toPlainString());
            fields.addProperty("amountTax", amount.toPlainString());
        }
        return create(r, TYPES.get(qrType), "HANDMADE", "手工", fields);
    }

    /** The QR type of an invoice code (as the app reads it), null for types not checked here. */
    private static String typeOfCode(String code) {
        if (code.length() == 10) {
            char c = code.charAt(7);
            return c == '1' || c == '5' ? "01" : c == '6' || c == '3' ? "04" : null;
        }
        if (code.charAt(0) != '0') return null;
        String end = code.substring(10);
        return switch (end) {
            case "11" -> "10";
            case "04", "05" -> "04";
            case "06", "07" -> "11";
            case "12" -> "14";
            case "13" -> "08";
            default -> null;
        };
    }

    /** Saves the edited fields and marks the invoice entered; asks first when the company has it already. */
    private Object confirm(Request r) throws ApiException {
        JsonObject invoice = owned(r, r.require("id"));
        boolean twice = state.invoices.stream().anyMatch(i -> i != invoice && "VERIFIED".equals(text(i, "entryStatus"))
                && text(invoice, "companyId").equals(text(i, "companyId"))
                && String.valueOf(text(invoice, "code")).equals(text(i, "code"))
                && String.valueOf(text(invoice, "number")).equals(text(i, "number")));
        if (twice && !"1".equals(r.param("second"))) {
            throw new ApiException(CONFIRM_AGAIN, "该发票已被录入，是否继续提交？", null);
        }
        for (String field : List.of("amount", "tax", "amountTax", "code", "number", "billingDate", "checkCode",
                "purchaserName", "purchaserTaxNo", "salesName", "salesTaxNo", "remark", "reportAmount")) {
            String value = r.param(field);
            if (value != null && !"null".equals(value)) invoice.addProperty(field, value);
        }
        invoice.add("attachments", list(r.param("attachments")));
        form(r, invoice);
        invoice.addProperty("entryStatus", "VERIFIED");
        return invoice;
    }

    /** The attribution form sent with the invoice (FormDataJsonBean JSON), kept on it. */
    private static void form(Request r, JsonObject invoice) {
        String form = r.param("formDTOList");
        if (form != null && form.startsWith("[")) invoice.add("formDTOList", JsonParser.parseString(form));
    }

    private Object delete(Request r) throws ApiException {
        for (JsonElement id : list(r.require("ids"))) {
            state.invoices.remove(owned(r, id.getAsString()));
        }
        return null;
    }

    private JsonObject owned(Request r, String id) throws ApiException {
        return state.invoices.stream().filter(i -> id.equals(text(i, "id")) && r.user.id.equals(text(i, "userId")))
                .findFirst().orElseThrow(() -> new ApiException("发票不存在"));
    }

    private static Long parseDate(String text, String pattern) {
        if (text == null) return null;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static BigDecimal amount(String text) {
        return text != null && text.matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(text) : null;
    }

}
