/*
 * Stand-in for the shop's database: the catalogue the shop server stand-in (ShopServer) starts with,
 * read from the plain data file stubs/server/catalogue.json. Goods counters change during a run.
 */
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Catalogue {

    static class Category {
        int gc_id;
        String gc_name;
        int gc_parent_id;
        String gc_sort;
        /** 1 service, 2 goods */
        int type;
    }

    static class Brand {
        String brand_id;
        String brand_name;
    }

    static class Store {
        String store_id;
        String store_name;
        String store_phone;
        String store_label;
        String live_store_address;
        String live_store_bus;
        String store_credit_average;
        int slides;
    }

    /** A service option of a goods (到店/预约/上门); its id is the a_id filter. */
    static class Attr {
        String id;
        String name;
        String require;
    }

    static class Goods {
        String goods_id;
        String goods_name;
        int gc_id;
        String brand_id;
        String store_id;
        double goods_price;
        double goods_marketprice;
        double goods_promotion_price;
        int goods_salenum;
        int virtual_limit;
        String luntai;
        String body;
        int images;
        List<String> attrs = new ArrayList<>();
        int goods_collect;
    }

    static class Comment {
        String goods_id;
        String member;
        String content;
        String scores;
        int days_ago;
    }

    static class HomeEntry {
        int type;
        String name;
        String data;
        String desc;
    }

    static class CareItem {
        String cate_id;
        String name;
        String desc;
        String licheng;
        String nian;
    }

    static class CarModel {
        String name;
        String code;
        String chexi;
        String factory;
        String luntai;
        List<String> pailiang = new ArrayList<>();
    }

    static class CarBrand {
        String brand_id;
        String brand_name;
        String brand_initial;
        String brand_recommend;
        List<CarModel> types = new ArrayList<>();
    }

    static class ArticleClass {
        String ac_id;
        String ac_name;
        String ac_parent_id;
        String ac_sort;
    }

    static class Article {
        String article_id;
        String ac_id;
        String article_title;
        String text;
    }

    static class LevelRule {
        String name;
        String desc;
        int limit;
    }

    static class Jingxuan {
        String name;
        String data;
        int type;
    }

    static class Weather {
        String city;
        String weather;
        String min;
        String max;
    }

    static class Page {
        String title;
        String text;
    }

    static class VoucherSeed {
        String voucher_title;
        String voucher_desc;
        String voucher_price;
        String voucher_limit;
        /** 1 discount coupon (price in tenths of 折), 2 red packet (price in yuan) */
        int voucher_type;
        int voucher_store_id;
        int days;
    }

    static class NewMember {
        String available_predeposit;
        List<VoucherSeed> vouchers = new ArrayList<>();
    }

    static class MemberSeed {
        String phone;
        String password;
        String truename;
    }

    static class Violation {
        String carno;
        String date;
        String area;
        String act;
        String fen;
        String money;
    }

    List<Category> categories = new ArrayList<>();
    List<Brand> brands = new ArrayList<>();
    List<Store> stores = new ArrayList<>();
    List<Attr> service_attrs = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<String> hot_search = new ArrayList<>();
    Map<String, List<HomeEntry>> home;
    List<CareItem> maintenance = new ArrayList<>();
    List<CarBrand> car_brands = new ArrayList<>();
    List<ArticleClass> article_classes = new ArrayList<>();
    List<Article> articles = new ArrayList<>();
    List<LevelRule> level_rules = new ArrayList<>();
    List<Jingxuan> jingxuan = new ArrayList<>();
    List<String> privileges = new ArrayList<>();
    List<Weather> weather = new ArrayList<>();
    Map<String, Page> pages;
    NewMember new_member = new NewMember();
    List<MemberSeed> members = new ArrayList<>();
    List<Violation> violations = new ArrayList<>();

    static Catalogue load(Path file) throws IOException {
        return new Gson().fromJson(Files.readString(file, StandardCharsets.UTF_8), Catalogue.class);
    }

    Category category(int id) {
        for (Category c : categories) {
            if (c.gc_id == id) {
                return c;
            }
        }
        return null;
    }

    Category categoryByName(String name) {
        for (Category c : categories) {
            if (c.gc_name.equals(name)) {
                return c;
            }
        }
        return null;
    }

    /** The category and every category below it. */
    List<Integer> categoryTree(int id) {
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        for (int i = 0; i < ids.size(); i++) {
            for (Category c : categories) {
                if (c.gc_parent_id == ids.get(i) && !ids.contains(c.gc_id)) {
                    ids.add(c.gc_id);
                }
            }
        }
        return ids;
    }

    int topCategory(int id) {
        Category c = category(id);
        while (c != null && c.gc_parent_id != 0 && category(c.gc_parent_id) != null) {
            c = category(c.gc_parent_id);
        }
        return c == null ? id : c.gc_id;
    }

    Goods goods(String id) {
        for (Goods g : goods) {
            if (g.goods_id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    Store store(String id) {
        for (Store s : stores) {
            if (s.store_id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    Brand brand(String id) {
        for (Brand b : brands) {
            if (b.brand_id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    Attr attr(String id) {
        for (Attr a : service_attrs) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    CarBrand carBrand(String id) {
        for (CarBrand b : car_brands) {
            if (b.brand_id.equals(id)) {
                return b;
            }
        }
        return null;
    }
}
