/*
 * Part of the stand-in for the app's own server (not the real server).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Catalogue.Goods;
import server.StandInServer.Req;

import static server.Catalogue.money;
import static server.StandInServer.fail;
import static server.StandInServer.obj;
import static server.StandInServer.ok;

/**
 * The goods side: categories, banners, goods lists (paged by the min_id cursor), detail,
 * carousel, the mtop description, the share poster and tao command, hot words, VIP pictures,
 * questions, and the orders made by buying.
 */
final class Shop {

    private final Catalogue catalogue;
    private final Accounts accounts;

    Shop(Catalogue catalogue, Accounts accounts) {
        this.catalogue = catalogue;
        this.accounts = accounts;
    }

    Object categories(Req r) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Category c : catalogue.categories) {
            list.add(obj("id", c.id, "title", c.title));
        }
        return ok(list);
    }

    /** type 2: the home banners; type 4: those of the category goods_cateid. */
    Object banners(Req r) {
        String type = r.get("type");
        String cate = r.get("goods_cateid");
        List<Object> rows = new ArrayList<>();
        for (Catalogue.Banner b : catalogue.banners) {
            if (!type.equals(b.type) || ("4".equals(type) && (cate.isEmpty() || !cate.equals(b.cateid)))) {
                continue;
            }
            rows.add(obj("img", Images.url(r.base, b.img, 750, 300),
                    "title", b.title == null ? "" : b.title,
                    "link", b.link == null ? "" : b.link.startsWith("/") ? r.base + b.link.substring(1) : b.link,
                    "goods_id", b.goods_id == null ? "" : b.goods_id));
        }
        return ok(obj("rows", rows));
    }

    /** cid "0" or empty = every category. */
    Object goodsList(Req r) {
        return page(r, inCategory(r), g -> goodsInfo(g, r.base));
    }

    /** shop_filter_type 10 = goods with a video; 2/4/5/8 = goods the catalogue lists under it. */
    Object filterList(Req r) {
        String filter = r.get("shop_filter_type");
        Predicate<Goods> p = inCategory(r);
        if (filter.equals("10")) {
            p = p.and(g -> g.videoid > 0);
        } else if (!filter.isEmpty() && !filter.equals("0")) {
            int code = parseInt(filter, -1);
            p = p.and(g -> g.listedUnder(code));
        }
        return page(r, p, g -> goodsInfo(g, r.base));
    }

    Object search(Req r) {
        return page(r, inCategory(r).and(matches(r.get("keyword"))), g -> goodsInfo(g, r.base));
    }

    /** 超级搜: items in Taobao's own shape; has_coupon "true" keeps those with a coupon. */
    Object superSearch(Req r) {
        Predicate<Goods> p = matches(r.get("keyword"));
        if (r.get("has_coupon").equals("true")) {
            p = p.and(g -> g.coupon > 0);
        }
        return page(r, p, g -> superGoods(g, r.base));
    }

    Object keywords(Req r) {
        return ok(obj("hot_goods_keywords", catalogue.hot_keywords));
    }

    Object detail(Req r) {
        Goods g = catalogue.goods(r.get("__id"));
        if (g == null) {
            return fail("404", "商品不存在");
        }
        return ok(obj("pid", g.id,
                "cid", g.cid,
                "video_link", videoLink(g, r.base),
                "org_price", money(g.price),
                "coupon_price", String.valueOf(g.coupon),
                "after_coupon_price", money(g.endPrice()),
                "sale_num", String.valueOf(g.sales),
                "itempic_detail", pictures(g, r.base).get(0),
                "goods_info", goodsInfo(g, r.base)));
    }

    Object carousel(Req r) {
        Goods g = catalogue.goods(r.get("__id"));
        if (g == null) {
            return fail("404", "商品不存在");
        }
        return ok(obj("master_pics", pictures(g, r.base)));
    }

    /** Taobao's mtop getdesc: data is {"id":".."}; the pictures are protocol-relative, on img.localhost (loopback). */
    Object desc(Req r) {
        Goods g = catalogue.goods(descId(r));
        if (g == null) {
            return obj("api", "mtop.taobao.detail.getdesc", "v", "6.0",
                    "ret", new String[]{"FAIL_SYS_ITEM_NOT_FOUND::商品不存在"}, "data", obj());
        }
        String host = "//img.localhost:" + java.net.URI.create(r.base).getPort();
        StringBuilder html = new StringBuilder("<p>" + g.desc + "</p>");
        for (int k = 1; k <= g.pics; k++) {
            html.append("<img align=\"absmiddle\" src=\"").append(host).append("/img/desc-").append(g.id)
                    .append('-').append(k).append("_750x1000.png\">");
        }
        // sellerId is "2200" followed by the goods id in this stub, while Taobao's getdesc answer
        // carries the id of the item's real seller.
        return obj("api", "mtop.taobao.detail.getdesc", "v", "6.0",
                "ret", new String[]{"SUCCESS::调用成功"},
                "data", obj("pcDescContent", html.toString(), "sellerId", "2200" + g.id));
    }

    private static final Pattern DESC_ID = Pattern.compile("\"?id\"?\\s*:\\s*\"?([^\",}\\s]+)");

    private static String descId(Req r) {
        String data = r.get("data");
        if (data.isEmpty()) {
            return r.has("id") ? r.get("id") : r.get("goods_id");
        }
        try {
            JsonElement e = JsonParser.parseString(data);
            if (e.isJsonObject() && e.getAsJsonObject().has("id")) {
                return e.getAsJsonObject().get("id").getAsString().trim();
            }
        } catch (RuntimeException ignored) {
            // Not JSON: look for the id in the text.
        }
        Matcher m = DESC_ID.matcher(data);
        return m.find() ? m.group(1) : data;
    }

    /** The tao command and the share poster of a goods for a user. */
    Object taoCommand(Req r) {
        Goods g = catalogue.goods(r.get("goods_id"));
        if (g == null) {
            return fail("404", "商品不存在");
        }
        String uid = r.get("uid");
        // The command code here is only a hash of the uid and the goods id, made in this stub, so
        // Taobao does not know it; a real tao command is issued by Taobao and opens the item in
        // its app.
        String code = String.format("%08X", (uid + ":" + g.id).hashCode()) + Integer.toString(g.id.hashCode() & 0xfff, 36);
        String command = "【" + g.title + "】券后价¥" + money(g.endPrice()) + "，复制这条信息￥" + code
                + "￥，打开【手机淘宝】即可领券购买";
        return ok(obj("tao_command", command,
                "buy_url", buyUrl(g.id, uid),
                "share_pic", r.base + "img/poster-" + g.id + "-" + (uid.isEmpty() ? "0" : uid) + "_600x900.png"));
    }

    Object vips(Req r) {
        List<String> pics = new ArrayList<>();
        for (String name : catalogue.vip_pics) {
            pics.add(Images.url(r.base, name, 750, 1000));
        }
        return ok(obj("vip_pics", pics));
    }

    Object questions(Req r) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Question q : catalogue.questions) {
            list.add(obj("question", q.question, "answer", q.answer));
        }
        return ok(obj("faq_list", list));
    }

    /** Records a 待结算 order of the goods for the user, rewarded with its commission. */
    Object createOrder(Req r) {
        Goods g = catalogue.goods(r.get("goods_id"));
        if (g == null) {
            return fail("404", "商品不存在");
        }
        return accounts.addOrder(r, g.id, g.title, g.endPrice(), g.commission, buyUrl(g.id, r.get("uid")));
    }

    /** The same for a 超级搜 item: the prices and income are the ones the app sends. */
    Object superCreateOrder(Req r) {
        String id = r.get("goods_id");
        if (id.isEmpty()) {
            return fail("400", "缺少商品ID");
        }
        Goods g = catalogue.goods(id);
        double price = parseDouble(r.get("goods_fina_price"), g == null ? -1 : g.endPrice());
        double income = parseDouble(r.get("taoke_income"), -1);
        if (income < 0) {
            double rate = parseDouble(r.get("tkmoney_rate"), g == null ? 0 : g.commissionRate());
            income = price * rate / 100;
        }
        if (price < 0) {
            return fail("400", "商品价格有误");
        }
        String title = g != null ? g.title : "淘宝商品 " + id;
        return accounts.addOrder(r, id, title, price, income, buyUrl(id, r.get("uid")));
    }

    boolean hasVideo(String file) {
        String id = file.endsWith(".mp4") ? file.substring(0, file.length() - 4) : file;
        for (Goods g : catalogue.goods) {
            if (g.videoid > 0 && String.valueOf(g.videoid).equals(id)) {
                return true;
            }
        }
        return false;
    }

    static String buyUrl(String goodsId, String uid) {
        return "https://uland.taobao.com/coupon/edetail?itemId=" + goodsId + "&pid=mm_" + (uid.isEmpty() ? "0" : uid) + "_redpag";
    }

    /** The goods' picture, as the app reads it: a base URL it appends "_400x400.jpg" to. */
    static String picture(String base, String goodsId) {
        return base + "img/goods-" + goodsId;
    }

    private static List<String> pictures(Goods g, String base) {
        List<String> pics = new ArrayList<>();
        for (int k = 1; k <= g.pics; k++) {
            pics.add(base + "img/goods-" + g.id + (k == 1 ? "" : "-" + k) + "_800x800.png");
        }
        return pics;
    }

    private static String videoLink(Goods g, String base) {
        return g.videoid > 0 ? base + "video/" + g.videoid + ".mp4" : "";
    }

    private static Map<String, Object> goodsInfo(Goods g, String base) {
        return obj("itemid", g.id,
                "cid", g.cid,
                "itemtitle", g.title,
                "itemdesc", g.desc,
                "itempic", picture(base, g.id),
                "itemprice", money(g.price),
                "itemendprice", money(g.endPrice()),
                "itemsale", String.valueOf(g.sales),
                "couponmoney", String.valueOf(g.coupon),
                "earn_cash", money(g.commission),
                "tkrates", money(g.commissionRate()),
                "shoptype", g.shop,
                "videoid", String.valueOf(g.videoid),
                "video_link", videoLink(g, base));
    }

    private static Map<String, Object> superGoods(Goods g, String base) {
        List<String> pics = pictures(g, base);
        String small = "{\"string\":[\"" + String.join("\",\"", pics) + "\"]}";
        // zk_final_price is the same shop price as reserve_price in this stub, so no discount ever
        // shows; in Taobao's own item shape zk_final_price is the discounted price and can be
        // below reserve_price.
        return obj("num_iid", g.id,
                "title", g.title,
                "pict_url", pics.get(0),
                "small_images", small,
                "reserve_price", money(g.price),
                "zk_final_price", money(g.price),
                "after_coupon_money", money(g.endPrice()),
                "user_type", "B".equals(g.shop) ? "1" : "0",
                "volume", String.valueOf(g.sales),
                "tkmoney", money(g.commission),
                "return_money", money(g.commission),
                "hdk_info", obj("couponmoney", String.valueOf(g.coupon),
                        "max_commission_rate", money(g.commissionRate())));
    }

    private Predicate<Goods> inCategory(Req r) {
        String cid = r.get("cid");
        return g -> cid.isEmpty() || cid.equals("0") || cid.equals(g.cid);
    }

    /** Every word of the keyword is in the title (ignoring case). */
    private static Predicate<Goods> matches(String keyword) {
        String[] words = keyword.toLowerCase(Locale.ROOT).split("\\s+");
        return g -> {
            String title = g.title.toLowerCase(Locale.ROOT);
            for (String w : words) {
                if (!w.isEmpty() && !title.contains(w)) {
                    return false;
                }
            }
            return true;
        };
    }

    /**
     * Sorts (0 as listed, 1 / price_asc price after coupon ascending, 2 / price_des descending,
     * 4 / total_sales_des / tk_total_sales_des sales descending, tk_total_sales_asc ascending)
     * and cuts out the page: page is 1 at first, then the min_id of the previous answer, which
     * is "0" once nothing follows; a page past the end is empty.
     */
    private Object page(Req r, Predicate<Goods> filter, Function<Goods, Map<String, Object>> shape) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : catalogue.goods) {
            if (filter.test(g)) {
                list.add(g);
            }
        }
        Comparator<Goods> byPrice = Comparator.comparingDouble(Goods::endPrice);
        Comparator<Goods> bySales = Comparator.comparingInt(g -> g.sales);
        switch (r.get("sort")) {
            case "1": case "price_asc": list.sort(byPrice); break;
            case "2": case "price_des": list.sort(byPrice.reversed()); break;
            case "4": case "total_sales_des": case "tk_total_sales_des": list.sort(bySales.reversed()); break;
            case "tk_total_sales_asc": list.sort(bySales); break;
            default: break;
        }
        int size = Math.max(1, Math.min(100, parseInt(r.get("page_size"), 20)));
        int page = r.get("page").isEmpty() ? 1 : parseInt(r.get("page"), 1);
        int from = page <= 0 ? list.size() : (int) Math.min((long) (page - 1) * size, list.size());
        int to = Math.min(list.size(), from + size);
        List<Object> items = new ArrayList<>();
        for (Goods g : list.subList(from, to)) {
            items.add(shape.apply(g));
        }
        String next = to < list.size() ? String.valueOf(page + 1) : "0";
        return ok(obj("min_id", next, "data", items));
    }

    static int parseInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static double parseDouble(String s, double otherwise) {
        try {
            double v = Double.parseDouble(s.trim());
            return Double.isNaN(v) || Double.isInfinite(v) ? otherwise : v;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
