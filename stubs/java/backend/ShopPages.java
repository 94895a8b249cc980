package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static backend.Catalog.obj;

/**
 * Stands in for the web shops that the app's order search (OptionScraperManager) reads: each shop of
 * the Catalog has a search page, /shops/{slug}/search?q=..., listing its matching products with
 * prices, and a product page, /shops/{slug}/product/{id}. GET /search/sources describes the search
 * pages (host, query_part_url, and the XPath of the result links whose href is the offer's URL), and
 * the server reads the offer's price back from the product page when the app posts that URL as a
 * search-in.
 */
final class ShopPages {
    /** The result links of a search page; their href is the absolute URL of the product page. */
    static final String RESULT_XPATH = "//ul[@class='results']/li[@class='offer']/a[@class='title']";

    private final Catalog cat;

    ShopPages(Catalog cat) { this.cat = cat; }

    /** GET /search/sources: one source per shop; host + query_part_url + the product title is its search page. */
    JsonObject sources(String origin) {
        JsonArray sources = new JsonArray();
        for (Catalog.Shop s : cat.shops.values()) {
            JsonArray items = new JsonArray();
            items.add(obj("xpath", RESULT_XPATH, "url_attr", "href", "redirect", false, "source_type", "search"));
            JsonArray queries = new JsonArray();
            queries.add(obj("query_part_url", "/search?q=", "items", items));
            sources.add(obj("host", origin + "/shops/" + s.slug, "queries", queries));
        }
        return obj("sources", sources);
    }

    static String productUrl(String origin, Catalog.Shop s, int productId) { return origin + "/shops/" + s.slug + "/product/" + productId; }

    /** A shop's search page: its products in which at least 60% of the query's words occur (all for an empty query), cheapest first. */
    String search(Catalog.Shop s, String q, String origin) {
        List<String> query = Catalog.words(q);
        List<Catalog.Product> found = cat.products.values().stream()
                .filter(p -> cat.offerPrice(s, p) != null && (query.isEmpty()
                        || query.stream().filter(Catalog.words(p.title)::contains).count() * 5 >= query.size() * 3L))
                .sorted(Comparator.comparing(p -> cat.offerPrice(s, p)))
                .collect(Collectors.toList());
        StringBuilder b = head(s, "Пошук «" + q + "»", origin).append("<h1>Результати пошуку «").append(esc(q)).append("»</h1>\n");
        if (found.isEmpty()) b.append("<p class=\"empty\">Нічого не знайдено</p>\n");
        b.append("<ul class=\"results\">\n");
        for (Catalog.Product p : found)
            b.append("<li class=\"offer\"><a class=\"title\" href=\"").append(productUrl(origin, s, p.id)).append("\">").append(esc(p.title))
                    .append("</a> <span class=\"price\">").append(money(cat.offerPrice(s, p))).append("</span></li>\n");
        return b.append("</ul>\n</body></html>\n").toString();
    }

    /** A product page with schema.org microdata (name, price), or null when the shop does not carry the product. */
    String product(Catalog.Shop s, int productId, String origin) {
        Catalog.Product p = cat.products.get(productId);
        Float price = p == null ? null : cat.offerPrice(s, p);
        if (price == null) return null;
        return head(s, p.title, origin)
                .append("<div class=\"product\" itemscope itemtype=\"https://schema.org/Product\">\n")
                .append("<h1 itemprop=\"name\">").append(esc(p.title)).append("</h1>\n")
                .append("<img itemprop=\"image\" src=\"").append(origin).append('/').append(p.images.get(0).path).append("\" alt=\"\">\n")
                .append("<div itemprop=\"description\">").append(p.description).append("</div>\n")
                .append("<div itemprop=\"offers\" itemscope itemtype=\"https://schema.org/Offer\">")
                .append("<span class=\"price\" itemprop=\"price\" content=\"").append(String.format(Locale.ROOT, "%.2f", price)).append("\">")
                .append(money(price)).append("</span><meta itemprop=\"priceCurrency\" content=\"UAH\">")
                .append("<link itemprop=\"availability\" href=\"https://schema.org/InStock\">В наявності</div>\n")
                .append("<button class=\"buy\">Купити</button>\n</div>\n</body></html>\n").toString();
    }

    /** The title and price that a product page shows, read back from its HTML; null when it has none. */
    static Object[] readOffer(String html) {
        Document d = Jsoup.parse(html);
        Element name = d.selectFirst("[itemprop=name]"), price = d.selectFirst("[itemprop=price]");
        if (name == null || price == null) return null;
        return new Object[]{name.text(), Float.parseFloat(price.attr("content"))};
    }

    private static StringBuilder head(Catalog.Shop s, String title, String origin) {
        return new StringBuilder("<!DOCTYPE html>\n<html lang=\"uk\"><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append(" — ").append(esc(s.name)).append("</title></head>\n<body>\n<header><a class=\"logo\" href=\"")
                .append(origin).append("/shops/").append(s.slug).append("/search?q=\">").append(esc(s.name)).append("</a></header>\n");
    }

    private static String esc(String s) { return Entities.escape(s == null ? "" : s); }

    private static String money(float v) { return String.format(Locale.ROOT, "%,d ₴", Math.round(v)).replace(',', ' '); }
}
