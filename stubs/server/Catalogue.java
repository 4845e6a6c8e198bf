/*
 * Part of the stand-in for the app's own server (not the real server).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The catalogue file, read with Gson: app credentials, categories, banners, goods, hot words,
 * VIP and invite pictures, questions, pages, the accounts that exist already and their orders.
 */
final class Catalogue {

    App app;
    List<Category> categories;
    List<Banner> banners;
    List<Goods> goods;
    List<String> hot_keywords;
    List<String> vip_pics;
    List<String> share_pics;
    List<Question> questions;
    Map<String, Page> pages;
    List<Account> accounts;
    List<SeedOrder> orders;

    static final class App {
        String app_id;
        String app_secret;
    }

    static final class Category {
        String id;
        String title;
    }

    /** type "2" = home banner, type "4" = banner of the category cateid; link or goods_id. */
    static final class Banner {
        String type;
        String cateid;
        String img;
        String title;
        String link;
        String goods_id;
    }

    static final class Goods {
        String id;
        String cid;
        String title;
        String desc;
        /** The shop price (itemprice). */
        double price;
        /** The coupon, whole yuan. */
        int coupon;
        int sales;
        /** What a buyer earns from an order (earn_cash, the order's reward). */
        double commission;
        /** "B" = Tmall, "C" = Taobao. */
        String shop;
        long videoid;
        /** The shop_filter_type codes listing it: 2 9.9包邮, 4 聚划算, 5 排行榜, 8 品牌热卖. */
        List<Integer> filters;
        /** Carousel pictures. */
        int pics;

        /** The price after the coupon (itemendprice). */
        double endPrice() {
            return round2(price - coupon);
        }

        /** The commission as a percentage of the price after the coupon. */
        double commissionRate() {
            return endPrice() <= 0 ? 0 : round2(commission * 100 / endPrice());
        }

        boolean listedUnder(int filter) {
            return filters != null && filters.contains(filter);
        }
    }

    static final class Question {
        String question;
        String answer;
    }

    static final class Page {
        String title;
        String body;
    }

    /** inviter = the invite code of the account that invited this one. */
    static final class Account {
        String uid;
        String mobile;
        String password;
        String nickname;
        String level;
        String invite_code;
        String inviter;
        String alipay_acct;
        String alipay_name;
    }

    /**
     * An order settled (or not) outside the app; its time is create_at ("yyyy-MM-dd HH:mm:ss"),
     * else the 15th of the month months_ago months back, else days_ago days before now.
     */
    static final class SeedOrder {
        String mobile;
        String goods_id;
        String type;
        String tb_order_code;
        String create_at;
        Integer months_ago;
        Integer days_ago;
    }

    static Catalogue load(String path) throws IOException {
        Catalogue c;
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            c = new Gson().fromJson(in, Catalogue.class);
        } catch (JsonParseException e) {
            throw new IOException("catalogue " + path + ": " + e.getMessage(), e);
        }
        if (c == null || c.app == null || c.app.app_id == null || c.app.app_secret == null) {
            throw new IOException("catalogue " + path + ": app.app_id and app.app_secret are required");
        }
        c.categories = orEmpty(c.categories);
        c.banners = orEmpty(c.banners);
        c.goods = orEmpty(c.goods);
        c.hot_keywords = orEmpty(c.hot_keywords);
        c.vip_pics = orEmpty(c.vip_pics);
        c.share_pics = orEmpty(c.share_pics);
        c.questions = orEmpty(c.questions);
        c.accounts = orEmpty(c.accounts);
        c.orders = orEmpty(c.orders);
        if (c.pages == null) {
            c.pages = new LinkedHashMap<>();
        }
        Set<String> ids = new HashSet<>();
        for (Goods g : c.goods) {
            if (g.id == null || !ids.add(g.id)) {
                throw new IOException("catalogue " + path + ": goods without id or with a repeated id: " + g.id);
            }
            if (g.coupon < 0 || g.coupon > g.price) {
                throw new IOException("catalogue " + path + ": goods " + g.id + " has a coupon above its price");
            }
            if (g.shop == null) {
                g.shop = "C";
            }
            if (g.title == null) {
                g.title = "";
            }
            if (g.desc == null) {
                g.desc = "";
            }
            if (g.pics <= 0) {
                g.pics = 3;
            }
        }
        return c;
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    Goods goods(String id) {
        for (Goods g : goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** The page at /page/NAME as simple HTML, null if the catalogue has none by that name. */
    String pageHtml(String name) {
        Page p = pages.get(name);
        if (p == null) {
            return null;
        }
        String title = p.title == null ? "" : p.title;
        String body = p.body == null ? "" : p.body;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body.replace("\n", "</p><p>") + "</p></body></html>";
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Money as the app shows it: two decimals. */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", round2(v));
    }
}
