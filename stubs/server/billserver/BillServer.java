package billserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bill book's backend, which can't be had here: a small HTTP server on this
 * machine's loopback that keeps the bills it is sent in memory and answers the four endpoints of
 * the wire format from them. Every request needs a token header (401 without it); a bad add-bill
 * gets 400 with its message. Run: java stubs/server/billserver/BillServer.java [port, 8080 if none]
 */
public class BillServer {

    /**
     * One stored bill; money is positive, billType 0 expense and 1 income.
     */
    public static class Bill {
        public final int billType;
        public final String type;
        public final double money;
        public final LocalDateTime time;

        Bill(int billType, String type, double money, LocalDateTime time) {
            this.billType = billType;
            this.type = type;
            this.money = money;
            this.time = time;
        }
    }

    private final HttpServer mServer;
    private final List<Bill> mBills = new ArrayList<>();

    public BillServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/api/live/", this::handle);
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        BillServer server = new BillServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Bill backend on http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    public synchronized void add(int billType, String type, double money, LocalDateTime time) {
        mBills.add(new Bill(billType, type, money, time));
    }

    public synchronized List<Bill> bills() {
        return new ArrayList<>(mBills);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        if (exchange.getRequestHeaders().getFirst("token") == null) {
            status = 401;
            body = "请先登录";
        } else {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            try {
                switch (exchange.getRequestURI().getPath().substring("/api/live/".length())) {
                    case "bill-details":
                        body = details();
                        break;
                    case "bill-statistics":
                        body = statistics(billType(form));
                        break;
                    case "every-day-compare":
                        body = compare();
                        break;
                    case "add-bill":
                        body = addBill(form);
                        break;
                    default:
                        status = 404;
                        body = "没有这个接口";
                }
            } catch (IllegalArgumentException e) {
                status = 400;
                body = e.getMessage();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (status == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static int billType(Map<String, String> form) {
        String billType = form.get("billType");
        if (!"0".equals(billType) && !"1".equals(billType)) {
            throw new IllegalArgumentException("未知的账单类型");
        }
        return Integer.parseInt(billType);
    }

    private String addBill(Map<String, String> form) {
        int billType = billType(form);
        double money;
        try {
            money = Double.parseDouble(form.getOrDefault("money", ""));
        } catch (NumberFormatException e) {
            money = Double.NaN;
        }
        if (!(money > 0) || Double.isInfinite(money)) {
            throw new IllegalArgumentException("请输入正确金额");
        }
        add(billType, form.getOrDefault("type", "其他"), money, LocalDateTime.now());
        return "{}";
    }

    /**
     * Every bill, newest first, an expense's money negative, with the two positive sums.
     */
    private String details() {
        List<Bill> bills = bills();
        bills.sort(Comparator.comparing((Bill bill) -> bill.time).reversed());
        double[] sums = new double[2];
        StringBuilder lines = new StringBuilder();
        for (Bill bill : bills) {
            sums[bill.billType] += bill.money;
            lines.append(lines.length() == 0 ? "" : ",")
                    .append("{\"money\":").append(bill.billType == 0 ? -bill.money : bill.money)
                    .append(",\"type\":").append(quote(bill.type))
                    .append(",\"date\":\"").append(bill.time.toLocalDate())
                    .append("\",\"createTime\":\"").append(bill.time.format(DateTimeFormatter.ofPattern("HH:mm")))
                    .append("\"}");
        }
        return "{\"outMoney\":{\"money\":" + sums[0] + "},\"inMoney\":{\"money\":" + sums[1]
                + "},\"line20\":[" + lines + "]}";
    }

    /**
     * That type's bills summed by category, largest first, each with its share of the total.
     */
    private String statistics(int billType) {
        Map<String, Double> sums = new LinkedHashMap<>();
        double total = 0;
        for (Bill bill : bills()) {
            if (bill.billType == billType) {
                sums.merge(bill.type, bill.money, Double::sum);
                total += bill.money;
            }
        }
        List<Map.Entry<String, Double>> categories = new ArrayList<>(sums.entrySet());
        categories.sort(Map.Entry.<String, Double>comparingByValue().reversed());
        StringBuilder rows = new StringBuilder();
        for (Map.Entry<String, Double> category : categories) {
            rows.append(rows.length() == 0 ? "" : ",")
                    .append("{\"type\":").append(quote(category.getKey()))
                    .append(",\"money\":").append(category.getValue())
                    .append(",\"percent\":").append(category.getValue() / total).append('}');
        }
        return "{\"data1\":{\"money\":" + total + "},\"data2\":[" + rows + "]}";
    }

    /**
     * The seven days ending today, oldest first, each day's expense and income sums.
     */
    private String compare() {
        LocalDate today = LocalDate.now();
        double[][] sums = new double[2][7];
        for (Bill bill : bills()) {
            long daysAgo = today.toEpochDay() - bill.time.toLocalDate().toEpochDay();
            if (daysAgo >= 0 && daysAgo < 7) {
                sums[bill.billType][6 - (int) daysAgo] += bill.money;
            }
        }
        StringBuilder[] days = {new StringBuilder(), new StringBuilder()};
        for (int i = 0; i < 7; i++) {
            LocalDate day = today.minusDays(6 - i);
            for (int billType = 0; billType < 2; billType++) {
                days[billType].append(i == 0 ? "" : ",")
                        .append("{\"date\":\"").append(day.getMonthValue()).append('.').append(day.getDayOfMonth())
                        .append("\",\"money\":").append(sums[billType][i]).append('}');
            }
        }
        return "{\"outData\":[" + days[0] + "],\"inData\":[" + days[1] + "]}";
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
