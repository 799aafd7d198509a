package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the payment gateway behind network.PaymentApi: the endpoints the SDK calls, the card OTP and bank
 * pages its web view opens, the success / failure URLs and the image bucket, for the merchants in
 * stubs/merchants.json. Codes are those of the SDK's enums (ProcessMethod, PaymentStatus, UpiValidationStatus,
 * VerifyCardOtpStatus, ProcessorResponseType, ChannelType).
 * The outside parties, for tests and the start command (paths under baseUrl()):
 *   GET  payer/requests              UPI requests waiting for the payer: [{paymentId, upiId, payee, amount, currency}]
 *   POST payer/{paymentId}/approve   the payer approves in the UPI app (?upiId=… names the payer of an intent payment)
 *   POST payer/{paymentId}/decline   the payer declines
 *   GET  sms/{phone}                 SMS sent to that phone, oldest first: [{from, text}]
 * Tender keys besides TenderInfo's: cardNumber, expiryDate (MM/YY), cardHolderName for a new card; bankCode (sub-method
 * id) for net banking; walletCode (wallet code or sub-method id) for wallets. Card BIN lookup: cards/lookup
 * (GET ?binNumber=, or POST CardLookupRequestModel).
 * On its own, from the project root: java -cp <gson jar> stubs/StubGateway.java [port]
 */
public final class StubGateway {
    static final int PENDING = 0, AUTHORIZED = 1, DECLINED = 2;
    static final int CARD = 2, UPI = 3, NET_BANKING = 4, WALLETS = 8, UPI_INTENT = 18;
    static final int PLAIN_TEXT = 0, REDIRECT_URL = 4;
    static final int OTP_SUCCESS = 1, OTP_INVALID = 2, OTP_FAILED = 3, OTP_CANCELED = 4, OTP_TRIES = 3;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static KeyPair keys;

    private final HttpServer server;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final JsonObject data;
    private final String publicKey;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Tx> txs = new LinkedHashMap<>();
    private final Map<String, List<Object>> sms = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private static final class Tx {
        String id, orderId, ref, firstName, lastName, email, phone, upiId, holder, mask, bankName, wallet;
        String reasonCode, reasonMessage, authCode, otp;
        JsonObject merchant;
        int method, status = PENDING, otpTries;
        boolean intent;
        BigDecimal amount, fee;
        LocalDateTime created = LocalDateTime.now();

        BigDecimal total() { return amount.add(fee); }
    }

    private record Raw(int status, String type, byte[] body, String location) {}

    private static final class Fail extends RuntimeException {
        final int status;
        final String description;

        Fail(int status, String message, String description) {
            super(message);
            this.status = status;
            this.description = description;
        }
    }

    private StubGateway(int port) throws IOException, GeneralSecurityException {
        System.setProperty("java.awt.headless", "true");
        data = load();
        synchronized (StubGateway.class) {
            if (keys == null) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(4096);
                keys = g.generateKeyPair();
            }
        }
        // The SDK wraps merchant.key in "BEGIN RSA PUBLIC KEY", i.e. PKCS#1; a 4096-bit key's X.509 form is a
        // 24-byte header in front of it.
        byte[] x509 = keys.getPublic().getEncoded();
        publicKey = Base64.getEncoder().encodeToString(Arrays.copyOfRange(x509, 24, x509.length));
        for (JsonElement m : data.getAsJsonArray("merchants")) tokens.put(s(m, "merchantId"), hex(16));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(worker);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubGateway start(int port) {
        try {
            return new StubGateway(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        worker.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private static JsonObject load() throws IOException {
        try (InputStream in = StubGateway.class.getResourceAsStream("merchants.json")) {
            if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        }
        for (Path d = Path.of("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path p = d.resolve("stubs/merchants.json");
            if (Files.exists(p)) return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
        }
        throw new FileNotFoundException("stubs/merchants.json");
    }

    private final class Req {
        final HttpExchange x;
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;
        String[] g;

        Req(HttpExchange x) throws IOException {
            this.x = x;
            method = x.getRequestMethod();
            path = x.getRequestURI().getPath().substring(1);
            String q = x.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                String[] p = kv.split("=", 2);
                query.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
            }
            String b = new String(x.getRequestBody().readAllBytes(), UTF_8);
            body = b.isBlank() ? new JsonObject() : JsonParser.parseString(b).getAsJsonObject();
        }

        boolean is(String methods, String regex) {
            Matcher m = Pattern.compile(regex).matcher(path);
            if (!method.matches(methods) || !m.matches()) return false;
            g = new String[m.groupCount() + 1];
            for (int i = 0; i <= m.groupCount(); i++) g[i] = m.group(i);
            return true;
        }

        String str(String key) { return s(body, key); }
    }

    private void handle(HttpExchange x) throws IOException {
        Object out;
        int status = 200;
        try {
            out = route(new Req(x));
        } catch (Fail f) {
            status = f.status;
            out = map("statusCode", f.status, "message", f.getMessage(), "description", f.description);
        } catch (RuntimeException e) {
            status = 400;
            out = map("statusCode", 400, "message", "Key_InvalidRequestData", "description", e.toString());
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (out instanceof Raw r) {
            status = r.status;
            type = r.type;
            body = r.body;
            if (r.location != null) x.getResponseHeaders().set("Location", r.location);
        } else body = gson.toJson(out).getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
    }

    private Object route(Req r) {
        JsonObject b = r.body;
        String version = r.x.getRequestHeaders().getFirst("x-version");
        if (version != null && !version.equals(r.path.equals("settings") ? "2.0" : r.path.equals("payments") ? "3.0" : "1.0"))
            throw new Fail(400, "Key_InvalidRequestData", "x-version " + version);
        if (r.is("GET", "sdkendpoints")) return endpoints(r);
        if (r.is("POST", "settings")) return settings(merchant(r.str("merchantId")));
        if (r.is("GET", "merchants/([^/]+)/subprocessmethods")) return subMethods(merchant(r.g[1]));
        if (r.is("POST", "merchants/([^/]+)/customeraccountdetails")) return accounts(merchant(r.g[1]), b);
        if (r.is("POST", "merchants/([^/]+)/conveniencefee")) {
            JsonObject m = merchant(r.g[1]);
            int pm = Integer.parseInt(r.query.get("processMethod"));
            method(m, pm);
            if (!currency(m).equals(r.query.get("currency"))) throw new Fail(400, "Key_InvalidRequestData", "currency");
            String ch = r.query.getOrDefault("channelType", r.str("channelType"));
            return map("convenienceFee", fee(m, pm, ch, b.get("amount").getAsBigDecimal()).doubleValue());
        }
        if (r.is("GET", "merchants/([^/]+)/validateupi/(.+)")) {
            merchant(r.g[1]);
            return map("status", upiStatus(r.g[2]));
        }
        if (r.is("GET", "merchants/([^/]+)/transactions/([^/]+)")) return status(tx(r.g[2], merchant(r.g[1])));
        if (r.is("PUT", "payments/upistatus")) return status(tx(r.str("paymentId"), merchant(r.str("merchantId"))));
        if (r.is("GET|POST", "cards/lookup")) return lookup(r.query.getOrDefault("binNumber", r.str("cardNumber")));
        if (r.is("POST", "payments")) return pay(b);
        if (r.is("POST", "payments/receipt")) return receipt(b);
        if (r.is("POST", "secure/(verifyotp|resendotp|cancelpayment)")) {
            Tx t = tx(r.str("payment_id"), null);
            if (!t.orderId.equals(r.str("otp_id")) || b.has("merchant_id") && !r.str("merchant_id").equals(s(t.merchant, "merchantId")))
                throw new Fail(400, "Key_InvalidRequestData", "otp_id / merchant_id");
            if (r.g[1].equals("verifyotp")) {
                int st = checkOtp(t, r.str("otp"));
                return map("status", st, "message", st == OTP_SUCCESS ? "OTP verified." : st == OTP_INVALID
                        ? "RETRY:Incorrect OTP. " + (OTP_TRIES - t.otpTries) + " attempt(s) left." : t.reasonMessage,
                        "redirect_url", baseUrl() + (st == OTP_SUCCESS ? "success" : "failure"));
            }
            if (t.status != PENDING || t.method != CARD) throw new Fail(409, "Key_InvalidOperation", "not awaiting an OTP");
            if (r.g[1].equals("resendotp")) {
                sendOtp(t);
                return map("paymentId", t.id, "responsecode", 200, "isError", false);
            }
            settle(t, DECLINED, "E0046", "Transaction has been cancelled. (E0046)");
            return status(t);
        }
        if (r.is("GET", "secure/otp/([^/]+)")) return otpPage(tx(r.g[1], null), null);
        if (r.is("GET", "secure/otp/([^/]+)/submit")) {
            Tx t = tx(r.g[1], null);
            if (r.query.containsKey("cancel") && t.status == PENDING) settle(t, DECLINED, "E0046", "Transaction has been cancelled. (E0046)");
            int st = checkOtp(t, r.query.get("otp"));
            return st == OTP_INVALID ? otpPage(t, "Incorrect OTP. " + (OTP_TRIES - t.otpTries) + " attempt(s) left.") : finish(t);
        }
        if (r.is("GET", "bank/([^/]+)")) return bankPage(tx(r.g[1], null));
        if (r.is("GET", "bank/([^/]+)/submit")) {
            Tx t = tx(r.g[1], null);
            if (t.status == PENDING && "approve".equals(r.query.get("action"))) settle(t, AUTHORIZED, null, null);
            else if (t.status == PENDING) settle(t, DECLINED, "E0047", "Transaction has been declined. (E0047)");
            return finish(t);
        }
        if (r.is("GET", "(success|failure)/?")) return page("Payment " + (r.g[1].equals("success") ? "successful" : "failed"), "");
        if (r.is("GET", "assets/([^/]+)\\.png")) return png(r.g[1]);
        if (r.is("GET", "payer/requests")) {
            List<Object> out = new ArrayList<>();
            for (Tx t : txs.values())
                if (t.method == UPI && tx(t.id, null).status == PENDING)
                    out.add(map("paymentId", t.id, "upiId", t.upiId, "payee", s(t.merchant, "name"),
                            "amount", t.total().doubleValue(), "currency", currency(t.merchant)));
            return out;
        }
        if (r.is("GET|POST", "payer/([^/]+)/(approve|decline)")) {
            Tx t = tx(r.g[1], null);
            if (t.method != UPI || t.status != PENDING) throw new Fail(409, "Key_InvalidOperation", "no UPI request waiting");
            if (t.upiId == null) t.upiId = r.query.get("upiId");
            if (r.g[2].equals("approve")) settle(t, AUTHORIZED, null, null);
            else settle(t, DECLINED, "E0047", "Transaction has been declined. (E0047)");
            return status(t);
        }
        if (r.is("GET", "sms/([^/]+)")) return sms.getOrDefault(r.g[1], List.of());
        throw new Fail(404, "Key_NotFound", r.method + " /" + r.path);
    }

    private Object endpoints(Req r) {
        String secret = r.x.getRequestHeaders().getFirst("x-secret-key"), access = r.x.getRequestHeaders().getFirst("x-access-key");
        boolean known = false;
        for (JsonElement m : data.getAsJsonArray("merchants"))
            known |= s(m, "secretKey").equals(secret) && s(m, "accessKey").equals(access);
        if (!known) throw new Fail(401, "Invalid access key or secret key", "x-access-key / x-secret-key");
        String u = baseUrl();
        return map("urls", map("settings", u + "settings", "payment", u + "payments", "paymentReceipt", u + "payments/receipt",
                        "updateStatus", u + "payments/upistatus", "convenienceFee", u + "merchants/%s/conveniencefee",
                        "subProcessMethods", u + "merchants/%s/subprocessmethods", "validateUPI", u + "merchants/%s/validateupi/%s",
                        "transactionStatus", u + "merchants/%s/transactions/%s", "baseUrl", u, "s3BucketUrl", u + "assets/",
                        "successUrl", List.of(u + "success", u + "success/"), "failureUrl", List.of(u + "failure", u + "failure/")),
                "sdkVersion", data.get("sdkVersion"));
    }

    private Object settings(JsonObject m) {
        JsonObject c = m.getAsJsonObject("currency"), pf = m.getAsJsonObject("profileFields");
        List<Object> methods = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("methods")) {
            JsonObject pm = e.getAsJsonObject();
            methods.add(map("processMethod", pm.get("processMethod"), "isRedirect", pm.get("isRedirect"),
                    "tokenizationSupport", pm.get("tokenizationSupport")));
        }
        String id = s(m, "merchantId");
        return map("merchant", map("merchantId", id, "token", tokens.get(id), "key", publicKey, "name", s(m, "name"),
                        "logo", baseUrl() + "assets/logo_" + id + ".png", "address", m.get("address")),
                "paymentFormConfiguration", List.of(map("primaryFields", pf == null ? "[]" : pf.get("primary").toString(),
                        "additionFields", pf == null ? "[]" : pf.get("additional").toString())),
                "defaultCurrencyInfo", List.of(map("currencyPrecisionInDigits", c.get("precision"), "currencyCulture",
                        c.get("culture"), "symbol", c.get("symbol"), "nodeCurrencyFormat", c.get("code"))),
                "countryStaticData", map("countryCode", m.get("countryCode")),
                "allowedProcessMethods", methods);
    }

    private Object subMethods(JsonObject m) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("methods")) {
            List<Object> subs = new ArrayList<>();
            for (JsonElement sub : e.getAsJsonObject().getAsJsonArray("subMethods"))
                subs.add(map("id", s(sub, "id"), "subProcessMethodName", s(sub, "name")));
            out.add(map("processMethod", e.getAsJsonObject().get("processMethod"), "subProcessMethod", subs));
        }
        return out;
    }

    private Object accounts(JsonObject m, JsonObject b) {
        List<Object> out = new ArrayList<>();
        for (JsonElement c : m.getAsJsonArray("customers")) {
            if (!s(c, "email").equalsIgnoreCase(s(b, "email")) && !s(c, "phone").equals(s(b, "phone"))) continue;
            for (JsonElement a : c.getAsJsonObject().getAsJsonArray("accounts")) {
                String card = s(a, "cardNumber"), type = card == null ? null : cardType(card);
                out.add(card == null
                        ? map("id", s(a, "id"), "customerId", s(c, "customerId"), "isActive", a.getAsJsonObject().get("isActive"),
                                "isUPIId", true, "upiId", s(a, "upiId"), "cardType", "UPI", "channelType", 6)
                        : map("id", s(a, "id"), "customerId", s(c, "customerId"), "isActive", a.getAsJsonObject().get("isActive"),
                                "isUPIId", false, "cardType", brand(card), "channelType", channel(type), "cardCategory", type,
                                "accountToken", s(a, "accountToken"), "maskAccount", mask(card),
                                "accountHolderName", s(a, "holder"), "bankName", s(bin(card), "issuer")));
            }
        }
        return map("customerAccounts", out);
    }

    private Object lookup(String number) {
        String n = number.replaceAll("\\D", ""), brand = brand(n);
        JsonObject bin = bin(n);
        boolean valid = brand != null && (n.length() < 12 || luhn(n));
        return map("cardBrand", brand, "cardType", brand, "cardCategory", cardType(n), "isValid", valid,
                "errorMessage", valid ? "" : "Key_CardNotSupported",
                "issuer", s(bin, "issuer"), "country", s(bin, "country"), "countryCode", s(bin, "countryCode"),
                "currencyCode", s(bin, "currencyCode"), "issuePhone", s(bin, "issuePhone"), "issuerWebsite", s(bin, "issuerWebsite"));
    }

    private Object pay(JsonObject b) {
        JsonObject m = merchant(s(b, "merchantId")), t = decrypt(s(b, "encryptedTenderInfo"));
        if (!tokens.get(s(m, "merchantId")).equals(s(b, "userAuthorization")))
            throw new Fail(401, "Key_InvalidMerchant", "userAuthorization is not the merchant's token");
        if (!currency(m).equals(s(b, "currency"))) throw new Fail(400, "Key_InvalidRequestData", "currency");
        Tx tx = new Tx();
        tx.method = b.get("processId").getAsInt();
        JsonObject method = method(m, tx.method);
        tx.merchant = m;
        tx.id = "pay_" + hex(6);
        tx.orderId = s(b, "transactionId");
        tx.ref = s(b, "refNumber");
        tx.amount = new BigDecimal(s(t, "amount"));
        if (tx.amount.signum() <= 0 || tx.amount.stripTrailingZeros().scale() > precision(m))
            throw new Fail(400, "Key_InvalidRequestData", "amount");
        JsonObject bc = b.getAsJsonObject("metaDataDetailInfo"), name = bc.getAsJsonObject("billingName");
        tx.firstName = s(name, "firstName");
        tx.lastName = s(name, "lastName");
        tx.email = s(bc, "email");
        tx.phone = s(bc, "phone");
        String ch = s(b, "channelType");
        tx.intent = tx.method == UPI && String.valueOf(UPI_INTENT).equals(ch);
        String next = baseUrl() + "bank/" + tx.id;
        if (tx.method == UPI && !tx.intent) {
            tx.upiId = s(t, "upiId");
            if (upiStatus(tx.upiId) == 2) throw new Fail(400, "E0041", "upiId");
        } else if (tx.method == CARD) {
            ch = card(m, t, s(b, "customerAccountId"), tx);
            next = baseUrl() + ("native".equals(s(m, "cardOtp")) ? "secure/#/verifyotp/" : "secure/otp/") + tx.id;
        } else if (tx.method == NET_BANKING) {
            tx.bankName = s(subMethod(method, s(t, "bankCode")), "name");
        } else if (tx.method == WALLETS) {
            tx.wallet = s(subMethod(method, s(t, "walletCode")), "name");
        }
        tx.fee = fee(m, tx.method, ch, tx.amount);
        txs.put(tx.id, tx);
        if (tx.method == CARD) sendOtp(tx);
        if (tx.intent) {
            String intent = "pay?pa=" + enc(s(m, "vpa")) + "&pn=" + enc(s(m, "name")) + "&am=" + tx.total().toPlainString()
                    + "&tr=" + tx.id + "&cu=" + currency(m);
            // orderAmount is read as an Int.
            return map("qrCode", "upi://" + intent, "orderId", tx.orderId, "isError", false, "paymentId", tx.id,
                    "responseMessage", "Waiting for the payer", "currency", currency(m), "intentUrl", intent,
                    "orderAmount", tx.total().setScale(0, RoundingMode.HALF_UP).intValue());
        }
        return map("orderId", tx.orderId, "orderAmount", tx.total().doubleValue(), "transactionStatus", tx.status,
                "isError", false, "responseCode", "PENDING",
                "responseMessage", tx.method == UPI ? "Collect request sent to " + tx.upiId : next, "paymentId", tx.id,
                "approvalCode", "", "paymentMode", mode(tx.method), "transactionTime", DATE.format(tx.created),
                "isRedirect", tx.method != UPI, "processorResponseType", tx.method == UPI ? PLAIN_TEXT : REDIRECT_URL);
    }

    static String mask(String number) {
        return number.substring(0, 6) + "X".repeat(number.length() - 10) + number.substring(number.length() - 4);
    }

    /** Checks a new card, or a saved one by its token, fills the transaction and returns its ChannelType. */
    private String card(JsonObject m, JsonObject t, String accountId, Tx tx) {
        String token = s(t, "accountToken"), number = s(t, "cardNumber"), expiry = s(t, "expiryDate");
        tx.holder = s(t, "cardHolderName");
        if (token != null) {
            JsonObject a = null;
            for (JsonElement c : m.getAsJsonArray("customers"))
                for (JsonElement e : c.getAsJsonObject().getAsJsonArray("accounts"))
                    if (token.equals(s(e, "accountToken")) && (accountId == null || accountId.equals(s(e, "id")))) a = e.getAsJsonObject();
            if (a == null) throw new Fail(400, "Key_UnableToFetchSavedCardDetail", "accountToken");
            if (!a.get("isActive").getAsBoolean()) throw new Fail(400, "Key_InActiveAccountToken", "accountToken");
            number = s(a, "cardNumber");
            expiry = s(a, "expiry");
        }
        number = number == null ? "" : number.replaceAll("\\D", "");
        String brand = brand(number), cvv = s(t, "cvv"), mmyy = expiry == null ? "" : expiry.replaceAll("\\D", "");
        if (brand == null || !luhn(number)) throw new Fail(400, "Key_CardNotSupported", "cardNumber");
        if (!mmyy.matches("(0[1-9]|1[0-2])\\d\\d") || YearMonth.of(2000 + Integer.parseInt(mmyy.substring(2)),
                Integer.parseInt(mmyy.substring(0, 2))).isBefore(YearMonth.now()))
            throw new Fail(400, "Key_InvalidRequestData", "expiryDate");
        if (cvv == null || !cvv.matches(brand.equals("AMEX") ? "\\d{4}" : "\\d{3}")) throw new Fail(400, "Key_InvalidRequestData", "cvv");
        if (tx.holder == null) tx.holder = (tx.firstName + " " + (tx.lastName == null ? "" : tx.lastName)).trim();
        tx.mask = mask(number);
        return String.valueOf(channel(cardType(number)));
    }

    private Object receipt(JsonObject b) {
        Tx t = tx(s(b, "transactionId"), null);
        if (!tokens.get(s(t.merchant, "merchantId")).equals(s(b, "token"))) throw new Fail(401, "Key_InvalidMerchant", "token");
        return map("transactionStatus", t.status, "transactionId", t.id, "transactionDate", DATE.format(t.created),
                "processMethod", t.method, "reasonMessage", t.reasonMessage, "reasonCode", t.reasonCode,
                "supportPhone", s(t.merchant, "supportPhone"), "referenceNo", t.ref, "isConvenienceFeeEnable", t.fee.signum() > 0,
                "tenderInfo", map("amount", t.amount.doubleValue(), "captureAmount", t.total().doubleValue(), "discountAmount", 0.0,
                        "taxAmount", 0.0, "commission", t.fee.doubleValue(), "accountHolderName", t.holder, "maskAccount", t.mask,
                        "upiId", t.upiId, "bankName", t.bankName, "walletProvider", t.wallet),
                "billingContact", map("name", map("firstName", t.firstName, "lastName", t.lastName), "email", t.email, "phone", t.phone),
                "result", map("authCode", t.authCode));
    }

    private Object status(Tx t) {
        return map("paymentId", t.id, "orderId", t.orderId, "transactionStatus", t.status,
                "reasonCode", t.reasonCode, "reasonMessage", t.reasonMessage);
    }

    /** Finds a transaction (of merchant m when given); a UPI request the payer left for 5 minutes expires. */
    private Tx tx(String id, JsonObject m) {
        Tx t = txs.get(id);
        if (t == null || m != null && t.merchant != m) throw new Fail(404, "Key_TransactionNotFound", id);
        if (t.method == UPI && t.status == PENDING && t.created.plusMinutes(5).isBefore(LocalDateTime.now()))
            settle(t, DECLINED, "E0046", "Transaction has been cancelled. (E0046)");
        return t;
    }

    private void settle(Tx t, int status, String reasonCode, String reasonMessage) {
        t.status = status;
        t.reasonCode = reasonCode;
        t.reasonMessage = reasonMessage;
        t.otp = null;
        if (status == AUTHORIZED) t.authCode = hex(3).toUpperCase();
    }

    private void sendOtp(Tx t) {
        t.otp = String.format("%06d", random.nextInt(1_000_000));
        sms.computeIfAbsent(t.phone, k -> new ArrayList<>()).add(map("from", "DEMOBK", "text", t.otp
                + " is the OTP to pay " + money(t) + " to " + s(t.merchant, "name") + ". Do not share it with anyone."));
    }

    private int checkOtp(Tx t, String otp) {
        if (t.method != CARD) throw new Fail(409, "Key_InvalidOperation", "not a card payment");
        if (t.status == PENDING && t.otp.equals(otp)) settle(t, AUTHORIZED, null, null);
        else if (t.status == PENDING && ++t.otpTries >= OTP_TRIES) settle(t, DECLINED, "E0049", "Authentication has failed. (E0049)");
        else if (t.status == PENDING) return OTP_INVALID;
        return t.status == AUTHORIZED ? OTP_SUCCESS : "E0046".equals(t.reasonCode) ? OTP_CANCELED : OTP_FAILED;
    }

    private Raw finish(Tx t) {
        return new Raw(302, "text/plain", new byte[0], baseUrl() + (t.status == AUTHORIZED ? "success" : "failure"));
    }

    private Raw otpPage(Tx t, String error) {
        if (t.method != CARD || t.status != PENDING) return finish(t);
        String action = "/secure/otp/" + t.id + "/submit";
        return page("Card verification", "<p>Pay " + money(t) + " to " + s(t.merchant, "name") + " with card " + t.mask
                + ".</p><p>Enter the one-time password sent to your phone ending " + t.phone.substring(Math.max(0, t.phone.length() - 4))
                + ".</p>" + (error == null ? "" : "<p style=\"color:#b00020\">" + error + "</p>")
                + "<form id=\"successForm\" action=\"" + action + "\"><input id=\"cardotp\" name=\"otp\" inputmode=\"numeric\" maxlength=\"6\">"
                + "<button type=\"submit\">Submit</button></form><form action=\"" + action + "\"><input type=\"hidden\" name=\"cancel\" value=\"1\">"
                + "<button type=\"submit\">Cancel</button></form>");
    }

    private Raw bankPage(Tx t) {
        if (t.status != PENDING || t.method != NET_BANKING && t.method != WALLETS) return finish(t);
        String action = "/bank/" + t.id + "/submit";
        return page(t.bankName != null ? t.bankName : t.wallet, "<p>Pay " + money(t) + " to " + s(t.merchant, "name") + ".</p>"
                + "<form action=\"" + action + "\"><input type=\"hidden\" name=\"action\" value=\"approve\"><button type=\"submit\">Approve</button></form>"
                + "<form action=\"" + action + "\"><input type=\"hidden\" name=\"action\" value=\"decline\"><button type=\"submit\">Decline</button></form>");
    }

    private static Raw page(String title, String body) {
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(UTF_8), null);
    }

    /** Plain placeholder images, one solid colour per kind. */
    private Raw png(String name) {
        byte[] b = images.computeIfAbsent(name, n -> {
            int w = 96, h = 96;
            Color c;
            if (n.startsWith("logo_")) c = new Color(0x1E88E5);
            else if (n.equals("Receipt_Header")) { c = new Color(0x00695C); w = 360; }
            else if (n.equals("Receipt_Body")) { c = new Color(0xECEFF1); w = 360; h = 480; }
            else if (n.startsWith("Cvv_")) c = new Color(0x6A1B9A);
            else if (n.matches("WL\\d+")) c = new Color(0xEF6C00);
            else if (n.matches("\\d+")) c = new Color(0x2E7D32);
            else return null;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            var gr = img.createGraphics();
            gr.setColor(c);
            gr.fillRect(0, 0, w, h);
            gr.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
        if (b == null) throw new Fail(404, "Key_NotFound", name + ".png");
        return new Raw(200, "image/png", b, null);
    }

    private JsonObject decrypt(String base64) {
        byte[] c = Base64.getMimeDecoder().decode(base64);
        // OAEP with SHA-512; providers differ on MGF1's digest (SunJCE SHA-1, BouncyCastle and Conscrypt SHA-512).
        for (MGF1ParameterSpec mgf : List.of(MGF1ParameterSpec.SHA512, MGF1ParameterSpec.SHA1)) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
                cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate(), new OAEPParameterSpec("SHA-512", "MGF1", mgf, PSource.PSpecified.DEFAULT));
                return JsonParser.parseString(new String(cipher.doFinal(c), UTF_8)).getAsJsonObject();
            } catch (GeneralSecurityException e) {
                // try the other digest
            }
        }
        throw new Fail(400, "Key_InvalidRequestData", "encryptedTenderInfo");
    }

    private int upiStatus(String upiId) {
        if (upiId == null || !upiId.matches("[A-Za-z0-9._-]{2,64}@[A-Za-z]{2,32}")) return 2;
        JsonElement h = data.getAsJsonObject("upiHandles").get(upiId.substring(upiId.indexOf('@') + 1).toLowerCase());
        return h == null ? 2 : h.getAsString().equals("up") ? 1 : 3;
    }

    private BigDecimal fee(JsonObject m, int pm, String channelType, BigDecimal amount) {
        JsonObject fees = m.getAsJsonObject("fees"), rule = fees.getAsJsonObject(pm + "/" + channelType);
        if (rule == null) rule = fees.getAsJsonObject(String.valueOf(pm));
        if (rule == null) return BigDecimal.ZERO.setScale(precision(m));
        BigDecimal percent = rule.has("percent") ? rule.get("percent").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal flat = rule.has("flat") ? rule.get("flat").getAsBigDecimal() : BigDecimal.ZERO;
        return amount.multiply(percent).movePointLeft(2).add(flat).setScale(precision(m), RoundingMode.HALF_UP);
    }

    private JsonObject merchant(String id) {
        for (JsonElement m : data.getAsJsonArray("merchants"))
            if (s(m, "merchantId").equals(id)) return m.getAsJsonObject();
        throw new Fail(404, "Key_InvalidMerchant", "merchant " + id);
    }

    private static JsonObject method(JsonObject m, int pm) {
        for (JsonElement e : m.getAsJsonArray("methods"))
            if (e.getAsJsonObject().get("processMethod").getAsInt() == pm) return e.getAsJsonObject();
        throw new Fail(400, "E0017", "processMethod " + pm);
    }

    private static JsonObject subMethod(JsonObject method, String code) {
        for (JsonElement e : method.getAsJsonArray("subMethods"))
            if (s(e, "id").equals(code) || e.getAsJsonObject().has("code") && s(e, "code").equals(code)) return e.getAsJsonObject();
        throw new Fail(400, "Key_InvalidRequestData", "bank / wallet " + code);
    }

    private JsonObject bin(String number) {
        for (JsonElement e : data.getAsJsonArray("bins"))
            if (number.startsWith(s(e, "prefix"))) return e.getAsJsonObject();
        return null;
    }

    private String cardType(String number) {
        JsonObject bin = bin(number);
        return bin == null ? "CREDIT" : s(bin, "type");
    }

    private static int channel(String cardType) {
        return "DEBIT".equals(cardType) ? 4 : 3;
    }

    private static String brand(String n) {
        if (n.matches("3[47]\\d*")) return "AMEX";
        if (n.matches("(5[1-5]|2[2-7])\\d*")) return "MASTERCARD";
        if (n.matches("(60|65|81|82|508)\\d*")) return "Rupay";
        if (n.matches("4\\d*")) return "VISA";
        if (n.matches("(6011|64[4-9])\\d*")) return "DISCOVER";
        if (n.matches("35\\d*")) return "JCB";
        if (n.matches("3(0[0-5]|[68])\\d*")) return "DINERS";
        return null;
    }

    private static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        return n.length() >= 12 && sum % 10 == 0;
    }

    private static String mode(int pm) {
        return pm == CARD ? "Card" : pm == UPI ? "UPI" : pm == NET_BANKING ? "NetBanking" : "Wallet";
    }

    private static String currency(JsonObject m) {
        return s(m.getAsJsonObject("currency"), "code");
    }

    private static int precision(JsonObject m) {
        return m.getAsJsonObject("currency").get("precision").getAsInt();
    }

    private static String money(Tx t) {
        return s(t.merchant.getAsJsonObject("currency"), "symbol") + t.total().setScale(precision(t.merchant), RoundingMode.HALF_UP).toPlainString();
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, UTF_8).replace("+", "%20").replace("%40", "@");
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String s(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
