// Stand-in for the fleet backend, which can't be had here: answers the app's calls from its own data file.
package fleetserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A small HTTP server on 127.0.0.1 that answers the fleet app from one data file
 * (system property {@code fleetserver.data}, default {@code stubs/server/fleet-data.json}, read on
 * every {@link #start}). Devices signed up, order decisions, device tokens and login-assistance
 * requests live in memory only.
 *
 * <p>Run from the project root, with org.json from the Robolectric android-all jar:
 * <pre>
 *   JAR=~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
 *   javac -cp $JAR -d /tmp/fleetserver stubs/server/java/fleetserver/*.java
 *   java -cp /tmp/fleetserver:$JAR fleetserver.FleetServer 8080
 * </pre>
 */
public final class FleetServer {

    private static final String SUCCESS = "Success";
    private static final String FAILURE = "Failure";
    private static final String NO_VEHICLES = "No vehicles found using specified criteria";
    private static final String DEVICE_TYPE = "ANDROID";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    /** Critical alert categories: catyp value, ALERT_NAME, and the category's own keys (reply key, data key). */
    private static final String[][] CATEGORIES = {
            {"MAINT", "Neglected Maintenance"}, {"PLATE", "Plate Expirations"}, {"FUEL", "Fuel Card Misuse"},
            {"DELAYORDER", "Delayed Orders"}, {"OVERDUE", "Overdue Rentals"}};
    /** A data key missing on the alert is taken from its vehicle (e.g. the plate state, the order date). */
    private static final Map<String, String[][]> CATEGORY_FIELDS = Map.of(
            "MAINT", new String[][]{{"MONTHS_SINCE_LAST_OILCHANGE", "monthsSinceLastOilChange"},
                                    {"MILES_SINCE_LAST_OILCHANGE", "milesSinceLastOilChange"}},
            "PLATE", new String[][]{{"STATE", "plateState"}, {"EXPIRATION_DATE", "expirationDate"}},
            "FUEL", new String[][]{{"CARD_MISUSE", "cardMisuse"}},
            "DELAYORDER", new String[][]{{"ORDER_DATE", "orderDate"}},
            "OVERDUE", new String[][]{{"DAYS_OVERDUE", "daysOverdue"}});

    /** Reply keys copied from the data key of the same name in camel case (see {@link #camel}). */
    private static final String[] VEHICLE_FIELDS = {"CENTER", "CLIENT_VEHICLE", "BILLING_SORT", "VIN", "STATUS",
            "CATEGORY", "EXTERIOR_COLOR", "CLIENT_USE_1", "CLIENT_USE_2", "CLIENT_USE_3", "CLIENT_USE_4",
            "CLIENT_USE_5", "LICENSE_PLATE", "STICKER", "IN_SERVICE_DATE", "MONTHS_IN_SERVICE", "REPORTED_ODOMETER",
            "OUT_SERVICE_DATE", "HTTP", "MESSAGE"};
    private static final String[] DRIVER_FIELDS = {"ADDRESS_LINE_1", "ADDRESS_LINE_2", "CITY_STATE_ZIP", "COUNTY",
            "PHONE", "CELL_PHONE", "FAX", "EMAIL", "EMPLOYEE_ID", "DATE_OF_BIRTH", "LICENSE_NUMBER", "SELECTOR_LEVEL",
            "DRIVER_MISC1", "DRIVER_MISC2", "DRIVER_MISC3"};
    private static final String[] ORDER_STATUS_FIELDS = {"FACTORY_ORDER_NUMBER", "SERIAL_NUMBER", "ORDERED_DEALER",
            "SHIP_TO_DEALER", "SHIP_TO_DEALER_NAME", "SHIP_TO_DEALER_ADDRESS1", "SHIP_TO_DEALER_ADDRESS2",
            "SHIP_TO_DEALER_CITY", "SHIP_TO_DEALER_STATE", "SHIP_TO_DEALER_ZIP", "SHIP_TO_DEALER_PHONE",
            "PRIORITY_CODE", "BELSALIO_RECEIVED_DATE", "BELSALIO_ORDERED_DATE", "ZONE_RECEIVED_DATE", "SENT_TO_PLANT",
            "PRODUCTION_SCHEDULED_DATE", "BUILD_DATE", "SHIPPED_TO_BUILD_CO", "AT_THE_BODY_CO", "SHIPPED_FROM_BODY_CO",
            "BACK_AT_THE_MFG", "SHIPPED_TO_DELIVERY_DEALER", "RELEASE_TO_CONVOY", "DELIVERY_TO_DEALER",
            "DELIVERY_DATE", "COMMENTS"};

    private record Device(String account, String pin, String question, String answer) {}

    private final HttpServer http;
    private final JSONObject data;
    private final Map<String, JSONObject> accounts = new LinkedHashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    private final List<Map<String, String>> assistanceRequests = new ArrayList<>();
    private final Map<String, Integer> requestCounts = new HashMap<>();

    private FleetServer(HttpServer http, JSONObject data) {
        this.http = http;
        this.data = data;
        for (JSONObject account : list(data, "accounts")) accounts.put(account.optString("accountNumber"), account);
    }

    public static FleetServer start(int port) throws IOException {
        Path file = Path.of(System.getProperty("fleetserver.data", "stubs/server/fleet-data.json"));
        JSONObject data;
        try {
            data = new JSONObject(Files.readString(file));
        } catch (JSONException e) {
            throw new IOException("bad data file " + file + ": " + e.getMessage(), e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        FleetServer server = new FleetServer(http, data);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Requests received for a /web/services command value, or for "SetDeviceToken" / "GetFleetConfig". */
    public synchronized int requestCount(String command) {
        return requestCounts.getOrDefault(command, 0);
    }

    public static void main(String[] args) throws IOException {
        FleetServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Fleet stand-in server listening on " + server.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        String body;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> p = params(exchange);
            synchronized (this) {
                if (!method.equals("GET") && !method.equals("POST")) {
                    code = 405;
                    body = envelope(status(FAILURE));
                } else if (path.equals("/web/services")) {
                    String command = arg(p, "command");
                    count(command);
                    body = envelope(services(command, p));
                } else if (path.equals("/web/rest/Signon/SetDeviceToken")) {
                    count("SetDeviceToken");
                    body = json(setDeviceToken(p));
                } else if (path.equals("/web/rest/Assist/GetFleetConfig")) {
                    count("GetFleetConfig");
                    body = json(fleetConfig(p));
                } else if (path.startsWith("/web/pages/")) {
                    type = "text/html; charset=utf-8";
                    body = "<html><body><h1>Fleet portal page</h1><p>" + plainText(path) + "</p><p>"
                            + plainText(p.toString()) + "</p></body></html>";
                } else {
                    code = 404;
                    body = envelope(status(FAILURE));
                }
            }
        } catch (JSONException | RuntimeException e) {
            code = 500;
            body = "{\"RESPONSE\":{\"PROCESS_STATUS\":{\"STATUS_DESCRIPTION\":\"Failure\"}}}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query parameters, then form-encoded POST body parameters; empty pieces ("?&a=b") are skipped. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), p);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (contentType == null || contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, p);
        }
        return p;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String arg(Map<String, String> p, String name) {
        return p.getOrDefault(name, "");
    }

    private void count(String command) {
        requestCounts.merge(command, 1, Integer::sum);
    }

    // ---------------------------------------------------------------- REST calls (device token, fleet config)

    private JSONObject setDeviceToken(Map<String, String> p) throws JSONException {
        String device = arg(p, "DeviceId"), token = arg(p, "DeviceToken");
        boolean known = devices.containsKey(device) && !token.isEmpty();
        if (known) deviceTokens.put(device, token);
        return new JSONObject().put("isSuccess", String.valueOf(known));
    }

    private JSONObject fleetConfig(Map<String, String> p) throws JSONException {
        Device device = devices.get(arg(p, "DeviceId"));
        String access = device == null ? "N" : accounts.get(device.account()).optString("maintApprovalAccess", "N");
        return new JSONObject().put("isSuccess", String.valueOf(device != null)).put("MaintApprovalAccess", access);
    }

    // ---------------------------------------------------------------- /web/services

    private JSONObject services(String command, Map<String, String> p) throws JSONException {
        if (command.equals("SIGNUP")) return signUp(p);
        if (command.equals("LOGINASSIST")) return loginAssistance(p);
        Device device = devices.get(arg(p, "devid"));
        if (device == null) return status(FAILURE);
        JSONObject account = accounts.get(device.account());
        return switch (command) {
            case "LOGIN" -> status(device.pin().equals(arg(p, "pin")) ? SUCCESS : FAILURE);
            case "MYALERTS" -> myAlerts(account);
            case "CRITICALLIST" -> criticalList(account);
            case "CRITICALDETAIL" -> criticalDetail(account, arg(p, "catyp"));
            case "ORDERAPPROVAL" -> orderApprovals(account);
            case "ORDERAPPROVALDETAIL" -> orderDetail(account, arg(p, "devid"), arg(p, "orderno"));
            case "APPROVE", "DECLINE" -> decide(account, arg(p, "orderno"), command.equals("APPROVE"));
            case "MAINTAPPROVAL" -> maintenanceApprovals(account);
            case "VEHICLEORDERSTATUS" -> vehicleOrderStatus(account);
            case "VEHICLEORDERSTATUSDETAIL" -> vehicleOrderStatusDetail(account, arg(p, "vehicle"));
            case "VEHICLEDASHBOARD" -> vehicleSearch(account, arg(p, "styp"), arg(p, "sval"));
            case "VEHICLEINFO", "DRIVERINFO", "FUELINFO", "MAINTINFO" -> vehicleTab(account, command, arg(p, "vehicle"));
            case "ABOUT" -> about();
            case "CONTACT" -> contact();
            case "FAQ" -> faq();
            case "DRIVERTIPS" -> driverTips();
            default -> status(FAILURE);
        };
    }

    /** Sign-up: account number, user name (any case) and password must match; the device is then tied to the account. */
    private JSONObject signUp(Map<String, String> p) throws JSONException {
        JSONObject account = accounts.get(arg(p, "acct").trim());
        String device = arg(p, "devid"), pin = arg(p, "pin"), question = arg(p, "ques"), answer = arg(p, "ans");
        boolean ok = account != null
                && account.optString("userName").equalsIgnoreCase(arg(p, "user").trim())
                && account.optString("password").equals(arg(p, "pwd"))
                && !device.isEmpty() && !pin.isEmpty() && !question.isEmpty() && !answer.isEmpty();
        if (ok) devices.put(device, new Device(account.optString("accountNumber"), pin, question, answer));
        return status(ok ? SUCCESS : FAILURE);
    }

    /** Login assistance: someone who cannot log in asks for help, so the device need not be known. */
    private JSONObject loginAssistance(Map<String, String> p) throws JSONException {
        Map<String, String> request = new LinkedHashMap<>();
        for (String key : new String[]{"devid", "name", "phone", "email", "comp", "comm"}) request.put(key, arg(p, key).trim());
        boolean ok = !request.get("name").isEmpty() && !request.get("email").isEmpty() && !request.get("phone").isEmpty();
        if (ok) assistanceRequests.add(request);
        return status(ok ? SUCCESS : FAILURE);
    }

    private JSONObject myAlerts(JSONObject account) throws JSONException {
        return status(SUCCESS)
                .put("MAINTPENDINGTOTALS", String.valueOf(pending(list(account, "maintenanceApprovals")).size()))
                .put("ORDERSPENDINGTOTAL", String.valueOf(pending(list(account, "orders")).size()))
                .put("ALERTTOTALS", String.valueOf(list(account, "criticalAlerts").size()));
    }

    /** All five categories, in the app's order, with their counts (0 included). */
    private JSONObject criticalList(JSONObject account) throws JSONException {
        JSONArray alerts = new JSONArray();
        for (String[] category : CATEGORIES) {
            alerts.put(new JSONObject()
                    .put("ALERT_NAME", category[1])
                    .put("ALERT_COUNT", String.valueOf(alertsOf(account, category[0]).size()))
                    .put("ALERT_HTTP", baseUrl() + "/web/pages/alerts?catyp=" + category[0]));
        }
        return status(SUCCESS).put("ALERT", alerts);
    }

    private JSONObject criticalDetail(JSONObject account, String catyp) throws JSONException {
        String category = null;
        for (String[] c : CATEGORIES) if (c[0].equalsIgnoreCase(catyp)) category = c[0];
        if (category == null) return status(FAILURE);
        JSONArray details = new JSONArray();
        for (JSONObject alert : alertsOf(account, category)) {
            String number = alert.optString("vehicle");
            JSONObject vehicle = anyVehicle(account, number);
            JSONObject item = new JSONObject()
                    .put("DRIVER_NAME", driverName(vehicle))
                    .put("DRIVER_EMAIL", driver(vehicle).optString("email"))
                    .put("VEHICLE_NUMBER", number)
                    .put("VEHICLE_DESCRIPTION", vehicle.optString("description"));
            for (String[] field : CATEGORY_FIELDS.get(category)) {
                item.put(field[0], alert.optString(field[1], vehicle.optString(field[1])));
            }
            details.put(item.put("HTTP", baseUrl() + "/web/pages/vehicle?vehicle=" + encode(number)));
        }
        return status(SUCCESS).put("ALERT_DETAIL", details);
    }

    /** The pending orders. */
    private JSONObject orderApprovals(JSONObject account) throws JSONException {
        JSONArray orders = new JSONArray();
        for (JSONObject order : pending(list(account, "orders"))) {
            orders.put(new JSONObject()
                    .put("DRIVER_NAME", order.optString("driverName"))
                    .put("VEHICLE_DESCRIPTION", order.optString("vehicleDescription"))
                    .put("ORDER_DATE", order.optString("orderDate"))
                    .put("ORDER_NUMBER", order.optString("orderNumber")));
        }
        return status(SUCCESS).put("ORDER_APPROVALS", new JSONObject().put("ORDER", orders));
    }

    /** Buttons ("ON") with this server's approve/decline URLs while pending, the decision ("OFF") once decided. */
    private JSONObject orderDetail(JSONObject account, String device, String orderNumber) throws JSONException {
        JSONObject order = find(list(account, "orders"), "orderNumber", orderNumber);
        if (order == null) return status(FAILURE);
        List<JSONObject> options = list(order, "options"), driverOptions = list(order, "driverOptions");
        JSONArray optionArray = new JSONArray(), driverOptionArray = new JSONArray();
        for (JSONObject o : options) {
            optionArray.put(new JSONObject().put("OPTION_CODE", o.optString("code")).put("OPTION_DESC", o.optString("desc")));
        }
        for (JSONObject o : driverOptions) {
            driverOptionArray.put(new JSONObject().put("DRIVER_OPTION_CODE", o.optString("code"))
                    .put("DRIVER_OPTION_DESC", o.optString("desc")));
        }
        JSONObject r = status(SUCCESS)
                .put("ORDER_NUMBER", order.optString("orderNumber"))
                .put("ORDER_DATE", order.optString("orderDate"))
                .put("VEHICLE_DESCRIPTION", order.optString("vehicleDescription"))
                .put("DRIVER_NAME", order.optString("driverName"))
                .put("INVOICE_TOTAL", money(sum(options, "price")))
                .put("OPTION_COUNT", String.valueOf(options.size()))
                .put("OPTION", optionArray)
                .put("DRIVER_OPTION_COUNT", String.valueOf(driverOptions.size()));
        if (driverOptions.size() == 1) r.put("DRIVER_OPTION", driverOptionArray.get(0));
        if (driverOptions.size() > 1) r.put("DRIVER_OPTION", driverOptionArray);
        r.put("DRIVER_PAID_INVOICE_TOTAL", money(sum(driverOptions, "price")));
        boolean open = isPending(order);
        String query = "&devid=" + encode(device) + "&devtyp=" + DEVICE_TYPE + "&orderno=" + encode(orderNumber);
        return r.put("APPROVE_DECLINE", open ? "ON" : "OFF")
                .put("APPROVE_HTTP", open ? baseUrl() + "/web/services?command=APPROVE" + query : "")
                .put("DECLINE_HTTP", open ? baseUrl() + "/web/services?command=DECLINE" + query : "")
                .put("APPROVE_DECLINE_HTTP", open ? "" : baseUrl() + "/web/pages/order?orderno=" + encode(orderNumber))
                .put("APPROVE_DECLINE_MSG", open ? "" : "This order was " + order.optString("status").toLowerCase(Locale.ROOT)
                        + " on " + order.optString("decidedOn") + ".");
    }

    /** Only a pending order of the device's account can be decided. */
    private JSONObject decide(JSONObject account, String orderNumber, boolean approve) throws JSONException {
        JSONObject order = find(list(account, "orders"), "orderNumber", orderNumber);
        if (order == null || !isPending(order)) return status(FAILURE);
        order.put("status", approve ? "APPROVED" : "DECLINED").put("decidedOn", LocalDate.now().format(DATE));
        return status(SUCCESS);
    }

    /** Only for an account with maintenance-approval access. */
    private JSONObject maintenanceApprovals(JSONObject account) throws JSONException {
        if (!account.optString("maintApprovalAccess").equalsIgnoreCase("Y")) return status(FAILURE);
        JSONArray items = new JSONArray();
        for (JSONObject approval : pending(list(account, "maintenanceApprovals"))) {
            JSONObject vehicle = anyVehicle(account, approval.optString("vehicleNumber"));
            items.put(new JSONObject()
                    .put("DRIVER_NAME", driverName(vehicle))
                    .put("VEHICLE_DESCRIPTION", vehicle.optString("description"))
                    .put("MAINT_DATE", approval.optString("maintDate"))
                    .put("VEHICLE_NUMBER", approval.optString("vehicleNumber"))
                    .put("VOUCHER", approval.optString("voucher"))
                    .put("URL", absolute(approval.optString("url"))));
        }
        return status(SUCCESS).put("MAINTENANCE_APPROVALS", new JSONObject().put("MAINT_PO", items));
    }

    private JSONObject vehicleOrderStatus(JSONObject account) throws JSONException {
        List<JSONObject> onOrder = list(account, "vehiclesOnOrder");
        JSONArray orders = new JSONArray();
        for (JSONObject v : onOrder) {
            orders.put(new JSONObject()
                    .put("DRIVER_NAME", driverName(v))
                    .put("VEHICLE_DESCRIPTION", v.optString("description"))
                    .put("ORDER_DATE", v.optString("orderDate"))
                    .put("ORDER_STATUS", v.optString("orderStatus"))
                    .put("VEHICLE", v.optString("vehicleNumber"))
                    .put("ORDER_HTTP", baseUrl() + "/web/pages/order-status?vehicle=" + encode(v.optString("vehicleNumber"))));
        }
        return status(SUCCESS).put("TOTAL_COUNT", String.valueOf(onOrder.size())).put("ORDER", orders);
    }

    private JSONObject vehicleOrderStatusDetail(JSONObject account, String number) throws JSONException {
        JSONObject v = find(list(account, "vehiclesOnOrder"), "vehicleNumber", number);
        if (v == null) return status(FAILURE);
        JSONObject r = status(SUCCESS)
                .put("VEHICLE_NUMBER", v.optString("vehicleNumber"))
                .put("VEHICLE_DESCRIPTION", v.optString("description"))
                .put("DRIVER_NAME", driverName(v));
        for (String field : ORDER_STATUS_FIELDS) r.put(field, v.optString(camel(field)));
        return r;
    }

    /** Search types: E vehicle number, Y client vehicle number, D driver last name, R driver state, L plate, S last 8 of VIN. */
    private JSONObject vehicleSearch(JSONObject account, String searchType, String value) throws JSONException {
        String type = searchType.trim().toUpperCase(Locale.ROOT);
        String wanted = value.trim().toLowerCase(Locale.ROOT);
        if (wanted.isEmpty() || type.length() != 1 || !"EYDRLS".contains(type)) return status(FAILURE);
        JSONArray found = new JSONArray();
        for (JSONObject v : list(account, "vehicles")) {
            String vin = v.optString("vin");
            String field = switch (type) {
                case "E" -> v.optString("vehicleNumber");
                case "Y" -> v.optString("clientVehicle");
                case "D" -> driver(v).optString("lastName");
                case "R" -> driver(v).optString("state");
                case "L" -> v.optString("licensePlate");
                default -> vin.substring(Math.max(0, vin.length() - 8));
            };
            field = field.toLowerCase(Locale.ROOT);
            boolean prefix = "YDL".contains(type);
            if (prefix ? field.startsWith(wanted) : field.equals(wanted)) {
                found.put(new JSONObject()
                        .put("DRIVER_NAME", driverName(v))
                        .put("VEHICLE_NUMBER", v.optString("vehicleNumber"))
                        .put("VEHICLE_DESCRIPTION", v.optString("description"))
                        .put("SELECT_HTTP", baseUrl() + "/web/pages/vehicle?vehicle=" + encode(v.optString("vehicleNumber"))));
            }
        }
        if (found.length() == 0) return status(NO_VEHICLES);
        return status(SUCCESS).put("SELECTION_COUNT", String.valueOf(found.length())).put("VEHICLE_SELECTION", found);
    }

    /** One tab of a vehicle of the device's account. */
    private JSONObject vehicleTab(JSONObject account, String command, String number) throws JSONException {
        JSONObject v = find(list(account, "vehicles"), "vehicleNumber", number);
        if (v == null) return status(FAILURE);
        return switch (command) {
            case "VEHICLEINFO" -> vehicleInfo(account, v);
            case "DRIVERINFO" -> driverInfo(v);
            case "FUELINFO" -> fuelInfo(v);
            default -> maintenanceInfo(v);
        };
    }

    private JSONObject vehicleInfo(JSONObject account, JSONObject v) throws JSONException {
        JSONObject detail = new JSONObject()
                .put("DRIVER_NAME", driverName(v))
                .put("VEHICLE_NUMBER", v.optString("vehicleNumber"))
                .put("VEHICLE_DESCRIPTION", v.optString("description"))
                .put("ACCOUNT", account.optString("accountNumber"));
        for (String field : VEHICLE_FIELDS) {
            String value = v.optString(camel(field));
            detail.put(field, field.equals("HTTP") ? absolute(value) : value);
        }
        return status(SUCCESS).put("VEHICLE_DETAIL", detail);
    }

    private JSONObject driverInfo(JSONObject v) throws JSONException {
        if (v.optString("showDriverInfo", "Y").equalsIgnoreCase("N")) return status(SUCCESS).put("SHOW_DRIVER_INFO", "NO");
        JSONObject d = driver(v);
        JSONObject detail = new JSONObject()
                .put("DRIVER_NAME", driverName(v))
                .put("VEHICLE_NUMBER", v.optString("vehicleNumber"))
                .put("VEHICLE_DESCRIPTION", v.optString("description"));
        for (String field : DRIVER_FIELDS) {
            detail.put(field, field.equals("CITY_STATE_ZIP")
                    ? d.optString("city") + ", " + d.optString("state") + " " + d.optString("zip")
                    : d.optString(camel(field)));
        }
        return status(SUCCESS).put("SHOW_DRIVER_INFO", "YES").put("DRIVER_DETAIL", detail);
    }

    /** AMOUNT = QTY x UNIT_COST; MPG = miles between the lowest and highest odometer over the gallons after the first fill. */
    private JSONObject fuelInfo(JSONObject v) throws JSONException {
        List<JSONObject> fuel = list(v, "fuel");
        if (fuel.isEmpty()) return status(SUCCESS).put("SHOW_FUEL", "NO");
        JSONArray transactions = new JSONArray();
        BigDecimal gallons = BigDecimal.ZERO, cost = BigDecimal.ZERO, firstFill = BigDecimal.ZERO;
        long lowOdometer = Long.MAX_VALUE, highOdometer = 0;
        for (JSONObject t : fuel) {
            BigDecimal qty = number(t.optString("qty"));
            BigDecimal amount = qty.multiply(number(t.optString("unitCost"))).setScale(2, RoundingMode.HALF_UP);
            long odometer = number(t.optString("odometer")).longValue();
            gallons = gallons.add(qty);
            cost = cost.add(amount);
            if (odometer < lowOdometer) {
                lowOdometer = odometer;
                firstFill = qty;
            }
            highOdometer = Math.max(highOdometer, odometer);
            transactions.put(new JSONObject()
                    .put("MERCHANT", t.optString("merchant"))
                    .put("ODOMETER", t.optString("odometer"))
                    .put("UNIT_COST", t.optString("unitCost"))
                    .put("QTY", t.optString("qty"))
                    .put("DATE", t.optString("date"))
                    .put("AMOUNT", money(amount))
                    .put("TYPE", t.optString("type")));
        }
        BigDecimal mpgGallons = gallons.subtract(firstFill);
        String mpg = mpgGallons.signum() > 0 && highOdometer > lowOdometer
                ? BigDecimal.valueOf(highOdometer - lowOdometer).divide(mpgGallons, 1, RoundingMode.HALF_UP).toPlainString()
                : "0.0";
        return status(SUCCESS).put("SHOW_FUEL", "YES")
                .put("DRIVER_NAME", driverName(v))
                .put("VEHICLE_NUMBER", v.optString("vehicleNumber"))
                .put("VEHICLE_DESCRIPTION", v.optString("description"))
                .put("FUEL_TRANSACTION", transactions)
                .put("FUEL_SUMMARY", new JSONObject()
                        .put("LIFE_TIME_TOTAL_GALLONS", gallons.setScale(2, RoundingMode.HALF_UP).toPlainString())
                        .put("MPG", mpg)
                        .put("TOTAL_COST", money(cost))
                        .put("ODOMETER", String.valueOf(highOdometer)));
    }

    /** TOTAL_AMOUNT = sum of a group's detail amounts, GRAND_TOTAL = sum of the groups. */
    private JSONObject maintenanceInfo(JSONObject v) throws JSONException {
        List<JSONObject> visits = list(v, "maintenance");
        if (visits.isEmpty()) return status(SUCCESS).put("SHOW_MAINT", "NO");
        JSONArray groups = new JSONArray();
        BigDecimal grandTotal = BigDecimal.ZERO;
        for (JSONObject visit : visits) {
            List<JSONObject> lines = list(visit, "details");
            JSONArray details = new JSONArray();
            for (JSONObject line : lines) {
                details.put(new JSONObject()
                        .put("TRANSACTION_DESCRIPTION", line.optString("description"))
                        .put("TRANSACTION_QTY", line.optString("qty"))
                        .put("TRANSACTION_AMOUNT", money(number(line.optString("amount")))));
            }
            BigDecimal total = sum(lines, "amount");
            grandTotal = grandTotal.add(total);
            groups.put(new JSONObject()
                    .put("ODOMETER", visit.optString("odometer"))
                    .put("VENDOR_NAME", visit.optString("vendorName"))
                    .put("VENDOR_CITY_STATE", visit.optString("vendorCityState"))
                    .put("TOTAL_AMOUNT", money(total))
                    .put("SERVICE_DATE", visit.optString("serviceDate"))
                    .put("MAINT_TRANSACTION_DETAIL", details));
        }
        return status(SUCCESS).put("SHOW_MAINT", "YES")
                .put("DRIVER_NAME", driverName(v))
                .put("VEHICLE_NUMBER", v.optString("vehicleNumber"))
                .put("VEHICLE_DESCRIPTION", v.optString("description"))
                .put("GRAND_TOTAL", money(grandTotal))
                .put("MAINT_TRANSACTION_GROUP", groups);
    }

    private JSONObject about() throws JSONException {
        JSONObject a = data.optJSONObject("about"), about = new JSONObject();
        for (String key : new String[]{"ADDRESS", "CITY", "STATE", "ZIP", "PHONE", "CONTENT"}) {
            about.put(key, text(a == null ? "" : a.optString(camel(key)), null));
        }
        return status(SUCCESS).put("ABOUT_BELSALIO", about);
    }

    private JSONObject contact() throws JSONException {
        JSONObject c = data.optJSONObject("contact");
        if (c == null) c = new JSONObject();
        JSONArray members = new JSONArray();
        for (JSONObject m : list(c, "members")) {
            members.put(new JSONObject().put("MEMBER_TITLE", text(m.optString("title"), null))
                    .put("MEMBER_NAME", text(m.optString("name"), null)));
        }
        return status(SUCCESS).put("TEAM_INFO", new JSONObject()
                .put("TEAM_NAME", text(c.optString("teamName"), null))
                .put("TEAM_TYPE", text(c.optString("teamType"), null))
                .put("TEAM_EMAIL", text(c.optString("teamEmail"), null))
                .put("TEAM_PHONE", text(c.optString("teamPhone"), null))
                .put("TEAM_MEMBERS", new JSONObject().put("MEMBER", members)));
    }

    /** The Locale parameter is ignored: one language only. */
    private JSONObject faq() throws JSONException {
        JSONArray groups = new JSONArray();
        for (JSONObject group : list(data, "faq")) {
            JSONArray pairs = new JSONArray();
            for (JSONObject pair : list(group, "pairs")) {
                pairs.put(new JSONObject().put("QUESTION", text(pair.optString("q"), color("question")))
                        .put("ANSWER", text(pair.optString("a"), color("answer"))));
            }
            groups.put(new JSONObject().put("FAQ_IMAGE", group.optString("image")).put("QA_PAIRS", pairs));
        }
        return status(SUCCESS).put("FAQ", new JSONObject().put("FAQ_GROUP", groups));
    }

    /** The Locale parameter is ignored. */
    private JSONObject driverTips() throws JSONException {
        JSONArray tips = new JSONArray();
        for (JSONObject tip : list(data, "driverTips")) {
            tips.put(new JSONObject().put("CONTENT", text(tip.optString("content"), color("tipContent")))
                    .put("LABEL", text(tip.optString("label"), color("tipLabel"))));
        }
        return status(SUCCESS).put("TIPS", new JSONObject().put("DRIVER_TIP", tips));
    }

    // ---------------------------------------------------------------- helpers

    /** The RESPONSE object with its PROCESS_STATUS; payload keys are added to it. */
    private static JSONObject status(String description) throws JSONException {
        return new JSONObject().put("PROCESS_STATUS", new JSONObject().put("STATUS_DESCRIPTION", description));
    }

    private static String envelope(JSONObject response) throws JSONException {
        return json(new JSONObject().put("RESPONSE", response));
    }

    /** Android's org.json writes "/" as "\/"; plain "/" is just as valid and keeps URLs and dates readable. */
    private static String json(JSONObject o) {
        return o.toString().replace("\\/", "/");
    }

    private static JSONObject text(String display, String color) throws JSONException {
        JSONObject t = new JSONObject().put("TEXT_DISPLAY", display);
        return color == null ? t : t.put("TEXT_DISPLAY_COLOR", color);
    }

    private String color(String key) {
        JSONObject colors = data.optJSONObject("textColors");
        return colors == null ? "#000000" : colors.optString(key, "#000000");
    }

    /** The objects of an array in the data (empty when absent). */
    private static List<JSONObject> list(JSONObject owner, String key) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray array = owner.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) result.add(item);
        }
        return result;
    }

    private static JSONObject find(List<JSONObject> items, String key, String value) {
        for (JSONObject item : items) if (item.optString(key).equalsIgnoreCase(value)) return item;
        return null;
    }

    private static boolean isPending(JSONObject item) {
        return item.optString("status").equalsIgnoreCase("PENDING");
    }

    private static List<JSONObject> pending(List<JSONObject> items) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject item : items) if (isPending(item)) result.add(item);
        return result;
    }

    private static List<JSONObject> alertsOf(JSONObject account, String category) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject alert : list(account, "criticalAlerts")) {
            if (alert.optString("category").equalsIgnoreCase(category)) result.add(alert);
        }
        return result;
    }

    /** A vehicle in service or on order (an empty object when neither). */
    private static JSONObject anyVehicle(JSONObject account, String number) {
        JSONObject v = find(list(account, "vehicles"), "vehicleNumber", number);
        if (v == null) v = find(list(account, "vehiclesOnOrder"), "vehicleNumber", number);
        return v == null ? new JSONObject() : v;
    }

    private static JSONObject driver(JSONObject vehicle) {
        JSONObject d = vehicle.optJSONObject("driver");
        return d == null ? new JSONObject() : d;
    }

    private static String driverName(JSONObject vehicle) {
        JSONObject d = driver(vehicle);
        return (d.optString("firstName") + " " + d.optString("lastName")).trim();
    }

    /** URLs in the data that start with "/" are pages of this server. */
    private String absolute(String url) {
        return url.startsWith("/") ? baseUrl() + url : url;
    }

    /** "SHIP_TO_DEALER_ADDRESS1" -> "shipToDealerAddress1", "CLIENT_USE_1" -> "clientUse1". */
    private static String camel(String key) {
        StringBuilder out = new StringBuilder();
        for (String part : key.toLowerCase(Locale.ROOT).split("_")) {
            out.append(out.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return out.toString();
    }

    private static BigDecimal number(String text) {
        return text.isBlank() ? BigDecimal.ZERO : new BigDecimal(text.trim());
    }

    private static BigDecimal sum(List<JSONObject> items, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject item : items) total = total.add(number(item.optString(key)));
        return total;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Text safe to put into the HTML of a page: markup characters become spaces. */
    private static String plainText(String s) {
        return s.replaceAll("[<>&\"']", " ");
    }
}
