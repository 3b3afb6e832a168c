/*
 * Stand-in for the app's server, which is outside this project: a small HTTP server on this machine
 * that answers every path the app calls under R.string.comman_url. Its data is an in-memory H2
 * database made by schema.sql and filled by the SQL file it is given (sample.sql beside it holds
 * sample rows). A list answers one JSON object, each row under "1", "2", ... and then "success";
 * an update or a delete answers {"success":"1"} when it changed a row. Values reach SQL as
 * parameters. Run on its own: mvn compile exec:java -Dexec.args="<sql file> [port]".
 */
package com.ralmeria.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.h2.tools.RunScript;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ServerStandIn {
    /** The fields of a service that every service and booking row carries; u is the person shown. */
    static final String SERVICE = "SELECT s.id, s.service_man_id, s.service_name, s.min_price, s.max_price,"
            + " c.id cat_id, c.category_name cat_name, s.subcat_id, sc.subcat_name, u.name, u.mo_no, s.mo_no1,"
            + " u.email, u.address, s.lat, s.lng, s.state_id, s.state, s.city_id, s.city, s.experience,"
            + " s.description, s.image, ";
    static final String JOINS = " FROM service s JOIN subcategory sc ON sc.id = s.subcat_id"
            + " JOIN category c ON c.id = sc.cat_id ";
    static final List<String> IMAGES = Arrays.asList("image", "service_image", "category_img", "cat_img");

    private final HttpServer server;
    private final Connection db;

    public ServerStandIn(int port, Reader sql) throws Exception {
        db = org.h2.Driver.load().connect("jdbc:h2:mem:", new Properties());
        RunScript.execute(db, new InputStreamReader(ServerStandIn.class.getResourceAsStream("schema.sql"),
                StandardCharsets.UTF_8));
        RunScript.execute(db, sql);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() throws SQLException {
        server.stop(0);
        db.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        new ServerStandIn(port, Files.newBufferedReader(Paths.get(args[0])));
        System.out.println("Server stand-in at http://localhost:" + port + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
        int code = 200;
        String body;
        try {
            JsonObject answer = answer(path.substring(path.lastIndexOf('/') + 1), q, images);
            body = answer == null ? "Not found" : answer.toString();
            code = answer == null ? 404 : 200;
        } catch (Exception e) {
            code = 500;
            body = e.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonObject answer(String path, Map<String, String> q, String images) throws SQLException {
        int user = id(q.get("user_id"));
        switch (path) {
            case "get_category.php":
                return list("SELECT id, category_name, category_img FROM category ORDER BY id", images);
            case "get_topcategory.php":
                return list("SELECT id, subcat_name cat_name, img cat_img FROM subcategory WHERE is_top ORDER BY id",
                        images);
            case "get_subcategory.php":
                return list("SELECT id, subcat_name FROM subcategory WHERE cat_id = ? ORDER BY id", images,
                        id(q.get("cat_id")));
            case "get_services.php":
                return services("TRUE", q, images, user);
            case "get_allService.php":
                return services("s.subcat_id = ?", q, images, user, id(q.get("subcat_id")));
            case "get_myService.php":
                return services("s.service_man_id = ?", q, images, user, user);
            case "get_userBooking.php":
                return bookings("s.service_man_id", "b.user_id = ? AND b.status = ?", images, user,
                        id(q.get("status")));
            case "filter_booking.php":
                return bookings("s.service_man_id", "b.user_id = ? AND b.created BETWEEN ? AND ?", images, user,
                        Date.valueOf(q.get("from")), Date.valueOf(q.get("to")));
            case "review_rate_booking.php":
                return bookings("s.service_man_id", "b.user_id = ? AND b.rate IS NOT NULL AND b.review IS NOT NULL",
                        images, user);
            case "get_sman_booking.php":
                return bookings("b.user_id", "b.status = ? AND s.service_man_id = ? AND s.id = ?", images,
                        id(q.get("status")), id(q.get("service_man_id")), id(q.get("service_id")));
            case "get_service_review.php":
                return bookings("b.user_id", "b.service_id = ? AND b.rate IS NOT NULL AND b.review IS NOT NULL",
                        images, id(q.get("service_id")));
            case "update_service.php":
                return done("UPDATE service SET service_name = ?, min_price = ?, max_price = ?, experience = ?,"
                        + " description = ? WHERE id = ?", q.get("service_name"), q.get("min_price"),
                        q.get("max_price"), q.get("experience"), q.get("description"), id(q.get("service_id")));
            case "delete_service.php":
                return done("DELETE FROM service WHERE id = ?", id(q.get("id")));
            default:
                return null;
        }
    }

    /**
     * Services with the owner's details, their average rate, their number of reviews and whether
     * the asking user has booked them; nearest first when lat and lng are given.
     */
    private JsonObject services(String where, Map<String, String> q, String images, Object... params)
            throws SQLException {
        List<Object> all = new ArrayList<>(Arrays.asList(params));
        String order = " ORDER BY s.id";
        try {
            double lat = Double.parseDouble(q.get("lat"));
            double lng = Double.parseDouble(q.get("lng"));
            all.add(lat);
            all.add(lng);
            order = " ORDER BY POWER(s.lat - ?, 2) + POWER(s.lng - ?, 2), s.id";
        } catch (NullPointerException | NumberFormatException e) {
            // no location given: by id
        }
        return list(SERVICE + "s.created, COALESCE((SELECT AVG(rate) FROM booking WHERE service_id = s.id), 0) rate,"
                + " (SELECT COUNT(review) FROM booking WHERE service_id = s.id) review,"
                + " CASE WHEN EXISTS (SELECT 1 FROM booking WHERE service_id = s.id AND user_id = ?)"
                + " THEN '1' ELSE '0' END book_status" + JOINS + "JOIN users u ON u.id = s.service_man_id WHERE "
                + where + order, images, all.toArray());
    }

    /** Bookings with their service; shown is the column of the person named in the row. */
    private JsonObject bookings(String shown, String where, String images, Object... params) throws SQLException {
        return list(SERVICE + "b.id booking_id, b.status, b.rate, b.review, b.created, s.image service_image,"
                + " cu.name user_name1, cu.mo_no user_mobile, cu.address user_address, cu.lat user_lat,"
                + " cu.lan user_lan" + JOINS + "JOIN booking b ON b.service_id = s.id"
                + " JOIN users cu ON cu.id = b.user_id JOIN users u ON u.id = " + shown + " WHERE " + where
                + " ORDER BY b.created DESC, b.id", images, params);
    }

    private JsonObject list(String sql, String images, Object... params) throws SQLException {
        JsonObject answer = new JsonObject();
        try (PreparedStatement statement = prepare(sql, params); ResultSet rows = statement.executeQuery()) {
            int n = 0;
            while (rows.next()) {
                JsonObject row = new JsonObject();
                for (int c = 1; c <= rows.getMetaData().getColumnCount(); c++) {
                    String name = rows.getMetaData().getColumnLabel(c).toLowerCase();
                    String value = rows.getObject(c) == null ? "" : rows.getObject(c).toString();
                    row.addProperty(name, IMAGES.contains(name) && !value.isEmpty() ? images + value : value);
                }
                answer.add("" + ++n, row);
            }
            answer.addProperty("success", n > 0 ? "1" : "0");
        }
        return answer;
    }

    private JsonObject done(String sql, Object... params) throws SQLException {
        JsonObject answer = new JsonObject();
        try (PreparedStatement statement = prepare(sql, params)) {
            answer.addProperty("success", statement.executeUpdate() > 0 ? "1" : "0");
        }
        return answer;
    }

    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement statement = db.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }

    /** A numeric id, or -1, which matches no row, for a missing or malformed one. */
    private static int id(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
