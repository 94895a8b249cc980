package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stands in for the reference data of the app's backend (it can't be had): the catalogue (sections,
 * categories, subcategories, products with images and attribute values, groups), the shops whose
 * pages ShopPages serves, the delivery geography (agencies, cities, warehouses, streets) and the
 * texts (FAQ, legal texts, app config). It never changes while the server runs. Fields carry their
 * JSON names, so Gson writes them as the app reads them.
 */
final class Catalog {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SINCE = "2024-09-01T08:00:00Z";

    static final class Section { int id; String title, title_ru; boolean is_active = true; int priority; String created_at = SINCE, updated_at = SINCE; }
    static final class MainCategory { int id, section_id; String title, title_ru; boolean is_active = true; int priority; String created_at = SINCE, updated_at = SINCE; }
    static final class Subcategory { int id, category_id; String title, title_ru; boolean is_active = true; int priority; String note = "", parser = ""; List<Integer> attributes_ids; String created_at = SINCE, updated_at = SINCE; }
    static final class Attribute { int id; String title; }
    static final class Value { int id; transient int attribute; String value; }
    static final class Image { String path; Image(String path) { this.path = path; } }
    static final class Product {
        int id, subcategory_id; Integer group_id; String title, title_ru, url, sku, description, description_ru;
        boolean is_active = true, is_checked = true; float price; List<Image> images; String created_at = SINCE, updated_at = SINCE;
        transient List<Integer> values;
    }
    static final class Shop {
        int id; String name, url, status = "active", interaction, postpaid = "allowed"; float min_price = 0; List<String> deliveries; List<Integer> subcategories_ids;
        String created_at = SINCE, updated_at = SINCE;
        transient String slug; transient float factor; transient List<Integer> agencies;
    }
    static final class Agency { int id; boolean is_private, by_courier, is_active = true; String title, logo_uri, terms; transient int priority; transient boolean top; }
    static final class City { int id; boolean is_active = true; String title, district, region, hromada, type = "місто", type_small = "м."; transient float lat, lon; }
    static final class Street { int id; String title, type; transient int city; }
    static final class Warehouse { int id, agency_id, type_id; transient int city; String title; float latitude, longitude; }

    final Map<Integer, Section> sections = new LinkedHashMap<>();
    final Map<Integer, MainCategory> categories = new LinkedHashMap<>();
    final Map<Integer, Subcategory> subcategories = new LinkedHashMap<>();
    final Map<Integer, Attribute> attributes = new LinkedHashMap<>();
    final Map<Integer, Value> values = new LinkedHashMap<>();
    final Map<Integer, String> groups = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, Shop> shops = new LinkedHashMap<>();
    final Map<Integer, Agency> agencies = new LinkedHashMap<>();
    final Map<Integer, City> cities = new LinkedHashMap<>();
    final Map<Integer, Street> streets = new LinkedHashMap<>();
    final Map<Integer, Warehouse> warehouses = new LinkedHashMap<>();
    final Map<Integer, String> warehouseTypes = Map.of(1, "Відділення", 2, "Поштомат");

    Catalog() {
        section(1, "Електроніка", 20); section(2, "Дім", 10);
        category(1, 1, "Смартфони та аксесуари", 30); category(2, 1, "Ноутбуки та комп'ютери", 20); category(3, 2, "Побутова техніка", 10);
        subcategory(1, 1, "Смартфони", 50, 1, 2, 3); subcategory(2, 1, "Навушники", 40, 1, 2, 4); subcategory(3, 2, "Ноутбуки", 30, 1, 2, 5);
        subcategory(4, 3, "Кавоварки", 20, 1, 2, 4); subcategory(5, 3, "Пилососи", 10, 1, 2, 4);
        attribute(1, "Бренд", "Orion", "Lumo", "Vesta", "Kraft");                        // values 1..4
        attribute(2, "Колір", "Чорний", "Білий", "Синій", "Сріблястий");                  // values 5..8
        attribute(3, "Вбудована пам'ять", "128 ГБ", "256 ГБ");                            // values 9..10
        attribute(4, "Тип", "Бездротові вкладиші", "Накладні", "Ріжкова", "Крапельна",
                "Робот-пилосос", "Вертикальний");                                          // values 11..16
        attribute(5, "Діагональ екрана", "14\"", "15.6\"");                               // values 17..18
        groups.put(1, "Orion X5 буває зі 128 або 256 ГБ пам'яті, у чорному або синьому кольорі.");
        groups.put(2, "Навушники Lumo та Vesta однієї лінійки: вкладиші з кейсом-зарядкою.");
        product(1, 1, 1, "Смартфон Orion X5 128GB Чорний", 12999, "Екран 6.5\" AMOLED 120 Гц, камера 50 Мп, акумулятор 5000 мА·год.", 1, 5, 9);
        product(2, 1, 1, "Смартфон Orion X5 256GB Синій", 14999, "Екран 6.5\" AMOLED 120 Гц, камера 50 Мп, акумулятор 5000 мА·год.", 1, 7, 10);
        product(3, 1, null, "Смартфон Lumo Nova 8 128GB Білий", 9499, "Екран 6.4\" IPS, камера 48 Мп, NFC.", 2, 6, 9);
        product(4, 1, null, "Смартфон Vesta S21 256GB Сріблястий", 18999, "Екран 6.7\" OLED, потрійна камера, бездротова зарядка.", 3, 8, 10);
        product(5, 2, 2, "Навушники Lumo Buds Pro Білі", 2499, "Активне шумозаглушення, до 30 годин з кейсом.", 2, 6, 11);
        product(6, 2, null, "Навушники Orion Sound 700 Чорні", 3999, "Повнорозмірні, Bluetooth 5.3, до 40 годин роботи.", 1, 5, 12);
        product(7, 2, 2, "Навушники Vesta Air Lite Чорні", 1299, "Легкі вкладиші, захист від вологи IPX4.", 3, 5, 11);
        product(8, 3, null, "Ноутбук Kraft Book 14 16/512GB Сріблястий", 27999, "Процесор 8 ядер, 16 ГБ RAM, SSD 512 ГБ, вага 1.3 кг.", 4, 8, 17);
        product(9, 3, null, "Ноутбук Orion Pro 15.6 16/1TB Чорний", 38999, "Процесор 12 ядер, 16 ГБ RAM, SSD 1 ТБ, екран 144 Гц.", 1, 5, 18);
        product(10, 4, null, "Кавоварка ріжкова Vesta Barista 15 бар", 6799, "Тиск 15 бар, капучинатор, резервуар 1.5 л.", 3, 8, 13);
        product(11, 4, null, "Кавоварка крапельна Kraft Morning 1.2 л", 1899, "Колба 1.2 л, підігрів, таймер.", 4, 5, 14);
        product(12, 5, null, "Робот-пилосос Lumo Clean R3", 8999, "Лідар-навігація, вологе прибирання, станція самоочищення.", 2, 6, 15);
        product(13, 5, null, "Пилосос вертикальний Kraft Storm V8", 7499, "Бездротовий, 45 хв роботи, циклонний фільтр.", 4, 8, 16);

        agency(1, "Експрес Пошта", false, true, 30, true, "Доставка 1–3 дні. Оплата при отриманні: 2% + 20 ₴.");
        agency(2, "Міст Експрес", false, false, 20, true, "Доставка 2–4 дні до відділення.");
        agency(3, "Пункти видачі «Поруч»", true, false, 10, false, "Видача у пунктах магазинів-партнерів, зберігання 5 днів.");
        // "dialog": the shop takes orders through the service (delivery_wait); "site": the user buys on its site (recommend)
        shop(1, "ТехноСвіт", "tekhnosvit", "dialog", 0.97f, List.of(1, 2, 3, 4), 1, 2, 3);
        shop(2, "Гаджет Маркет", "gadget-market", "dialog", 1.02f, List.of(1, 2, 3), 1, 2);
        shop(3, "Домашній Лад", "domashnii-lad", "site", 0.95f, List.of(4, 5), 1);
        city(1, "Київ", "Київський", "Київська", "Київська", 50.4501f, 30.5234f, "Хрещатик", "Велика Васильківська", "Берестейський проспект");
        city(2, "Львів", "Львівський", "Львівська", "Львівська", 49.8397f, 24.0297f, "Городоцька", "Шевченка", "Стрийська");
        city(3, "Одеса", "Одеський", "Одеська", "Одеська", 46.4825f, 30.7233f, "Дерибасівська", "Канатна", "Фонтанська дорога");
        city(4, "Харків", "Харківський", "Харківська", "Харківська", 49.9935f, 36.2304f, "Сумська", "Пушкінська", "Науки проспект");
        city(5, "Дніпро", "Дніпровський", "Дніпропетровська", "Дніпровська", 48.4647f, 35.0462f, "Яворницького проспект", "Січових Стрільців", "Титова");
        city(6, "Бровари", "Броварський", "Київська", "Броварська", 50.5111f, 30.7903f, "Київська", "Незалежності");
        for (City c : cities.values())
            for (Agency a : agencies.values()) {
                if (a.is_private && c.id > 3) continue;
                List<Street> st = streets.values().stream().filter(s -> s.city == c.id).collect(Collectors.toList());
                for (int n = 1; n <= (a.is_private ? 1 : 2); n++) {
                    Warehouse w = new Warehouse();
                    w.id = warehouses.size() + 1; w.agency_id = a.id; w.city = c.id; w.type_id = n;
                    Street s = st.get((a.id + n) % st.size());
                    w.title = "№" + (a.id * 10 + n) + ": " + streetName(s) + ", " + (a.id * 7 + n * 3);
                    w.latitude = c.lat + 0.004f * a.id - 0.003f * n; w.longitude = c.lon - 0.005f * a.id + 0.002f * n;
                    warehouses.put(w.id, w);
                }
            }
    }

    // ---- seed helpers ----

    private void section(int id, String title, int priority) {
        Section s = new Section(); s.id = id; s.title = s.title_ru = title; s.priority = priority; sections.put(id, s);
    }

    private void category(int id, int section, String title, int priority) {
        MainCategory c = new MainCategory(); c.id = id; c.section_id = section; c.title = c.title_ru = title; c.priority = priority; categories.put(id, c);
    }

    private void subcategory(int id, int category, String title, int priority, Integer... attributeIds) {
        Subcategory s = new Subcategory(); s.id = id; s.category_id = category; s.title = s.title_ru = title; s.priority = priority;
        s.attributes_ids = Arrays.asList(attributeIds); subcategories.put(id, s);
    }

    private void attribute(int id, String title, String... names) {
        Attribute a = new Attribute(); a.id = id; a.title = title; attributes.put(id, a);
        for (String n : names) { Value v = new Value(); v.id = values.size() + 1; v.attribute = id; v.value = n; values.put(v.id, v); }
    }

    private void product(int id, int subcategory, Integer group, String title, float price, String description, Integer... valueIds) {
        Product p = new Product(); p.id = id; p.subcategory_id = subcategory; p.group_id = group; p.title = p.title_ru = title; p.price = price;
        p.description = p.description_ru = "<p>" + description + "</p>"; p.sku = String.format("CH-%05d", 10000 + id * 37);
        p.url = "https://shop.example/product/" + id; p.values = Arrays.asList(valueIds);
        p.images = List.of(new Image("img/products/" + id + "-1.png"), new Image("img/products/" + id + "-2.png"));
        products.put(id, p);
    }

    private void shop(int id, String name, String slug, String interaction, float factor, List<Integer> subcategories, Integer... agencyIds) {
        Shop s = new Shop(); s.id = id; s.name = name; s.slug = slug; s.interaction = interaction; s.factor = factor; s.subcategories_ids = subcategories;
        s.url = "/shops/" + slug; s.agencies = Arrays.asList(agencyIds);
        s.deliveries = s.agencies.stream().map(a -> agencies.get(a).title).collect(Collectors.toList());
        shops.put(id, s);
    }

    private void agency(int id, String title, boolean isPrivate, boolean byCourier, int priority, boolean top, String terms) {
        Agency a = new Agency(); a.id = id; a.title = title; a.is_private = isPrivate; a.by_courier = byCourier; a.priority = priority; a.top = top;
        a.terms = terms; a.logo_uri = "img/agencies/" + id + ".png"; agencies.put(id, a);
    }

    private void city(int id, String title, String district, String region, String hromada, float lat, float lon, String... streetNames) {
        City c = new City(); c.id = id; c.title = title; c.district = district; c.region = region; c.hromada = hromada; c.lat = lat; c.lon = lon;
        cities.put(id, c);
        for (String n : streetNames) {
            Street s = new Street(); s.id = streets.size() + 1; s.city = id;
            s.type = n.endsWith("проспект") ? "проспект" : n.endsWith("дорога") ? "дорога" : "вулиця";
            s.title = n.replace(" проспект", "").replace(" дорога", ""); streets.put(s.id, s);
        }
    }

    private static String streetName(Street s) { return ("вулиця".equals(s.type) ? "вул. " : s.type + " ") + s.title; }

    // ---- JSON views ----

    JsonObject productJson(Product p) {
        JsonObject o = GSON.toJsonTree(p).getAsJsonObject();
        o.add("subcategory", subcategoryJson(subcategories.get(p.subcategory_id)));
        o.add("group", p.group_id == null ? JsonNull.INSTANCE : obj("description", groups.get(p.group_id)));
        JsonArray attrs = new JsonArray();
        for (int v : p.values) attrs.add(obj("title", attributes.get(values.get(v).attribute).title, "value", values.get(v).value));
        o.add("attributes", attrs);
        return o;
    }

    JsonObject subcategoryJson(Subcategory s) {
        JsonObject o = GSON.toJsonTree(s).getAsJsonObject();
        MainCategory c = categories.get(s.category_id);
        JsonObject category = GSON.toJsonTree(c).getAsJsonObject();
        category.add("section", GSON.toJsonTree(sections.get(c.section_id)));
        o.add("category", category);
        return o;
    }

    JsonObject shopJson(int id) { return GSON.toJsonTree(shops.get(id)).getAsJsonObject(); }

    JsonObject cityJson(Integer id) { return id == null || !cities.containsKey(id) ? null : GSON.toJsonTree(cities.get(id)).getAsJsonObject(); }

    JsonObject streetJson(Integer id) { return id == null || !streets.containsKey(id) ? null : GSON.toJsonTree(streets.get(id)).getAsJsonObject(); }

    JsonObject warehouseJson(Integer id) {
        Warehouse w = id == null ? null : warehouses.get(id);
        if (w == null) return null;
        JsonObject o = GSON.toJsonTree(w).getAsJsonObject();
        o.add("type", obj("title", warehouseTypes.get(w.type_id)));
        o.add("agency", GSON.toJsonTree(agencies.get(w.agency_id)));
        o.add("city", cityJson(w.city));
        return o;
    }

    Float offerPrice(Shop s, Product p) {
        // a shop carries three in four products of its subcategories; its price is the catalogue price times its factor, ending in 9
        if (!s.subcategories_ids.contains(p.subcategory_id) || (p.id + s.id) % 4 == 0) return null;
        return (float) (Math.round(p.price * s.factor / 10) * 10 - 1);
    }

    Shop shopBySlug(String slug) { return shops.values().stream().filter(s -> s.slug.equals(slug)).findFirst().orElse(null); }

    // ---- search ----

    static List<String> words(String text) {
        if (text == null) return List.of();
        return Arrays.stream(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}.]+")).filter(w -> !w.isEmpty()).collect(Collectors.toList());
    }

    /** Relevance of a title to a query: 2 per query word found whole, 1 per word found as a prefix; 0 when a word is missing. */
    static float score(String title, List<String> query) {
        List<String> t = words(title);
        float score = 0;
        for (String q : query) {
            if (t.contains(q)) score += 2;
            else if (t.stream().anyMatch(w -> w.startsWith(q))) score += 1;
            else return 0;
        }
        return score;
    }

    /** One filter of the query parameter attributes: an attribute and the values of which a product must have one. */
    static final class Facet { int id; List<Integer> values_ids = new ArrayList<>(); boolean is_facet; }

    /** Products that match the query, subcategory, price range and the facets except the one of attribute `except`. */
    List<Product> match(String q, Integer subcategory, List<Facet> facets, Float min, Float max, int except) {
        List<String> query = words(q);
        Predicate<Product> ok = p -> p.is_active
                && (query.isEmpty() || score(p.title, query) > 0)
                && (subcategory == null || p.subcategory_id == subcategory)
                && (min == null || p.price >= min) && (max == null || p.price <= max)
                && facets.stream().allMatch(f -> f.id == except || f.values_ids.isEmpty() || f.values_ids.stream().anyMatch(p.values::contains));
        return products.values().stream().filter(ok).collect(Collectors.toList());
    }

    JsonObject search(Set<String> by, String q, Integer subcategory, List<Facet> facets, Float min, Float max, String sort, int limit, int page) {
        List<String> query = words(q);
        List<Product> found = new ArrayList<>(match(q, subcategory, facets, min, max, 0));
        Comparator<Product> order = switch (sort == null ? "" : sort) {
            case "cheap" -> Comparator.comparingDouble(p -> p.price);
            case "expensive" -> Comparator.comparingDouble((Product p) -> p.price).reversed();
            case "-id" -> Comparator.comparingInt((Product p) -> p.id).reversed();
            default -> Comparator.comparingDouble((Product p) -> -score(p.title, query)).thenComparingInt(p -> p.id);
        };
        found.sort(order);
        JsonObject o = new JsonObject();
        if (by.contains("product")) {
            JsonArray items = new JsonArray();
            for (Product p : page(found, limit, page)) {
                JsonObject it = obj("id", p.id, "title", p.title, "price", p.price, "score", query.isEmpty() ? 1f : score(p.title, query));
                it.add("images", GSON.toJsonTree(p.images));
                items.add(it);
            }
            JsonObject products = new JsonObject();
            products.add("items", items);
            products.addProperty("total_count", found.size());
            o.add("products", products);
        }
        if (by.contains("subcategory")) {
            JsonArray subs = new JsonArray();
            if (!query.isEmpty())
                for (Subcategory s : subcategories.values())
                    if (score(s.title, query) > 0) subs.add(obj("id", s.id, "title", s.title, "score", score(s.title, query)));
            o.add("subcategories", subs);
        }
        if (by.contains("in_subcategory")) {
            JsonArray in = new JsonArray();
            Map<Integer, Long> counts = found.stream().collect(Collectors.groupingBy(p -> p.subcategory_id, LinkedHashMap::new, Collectors.counting()));
            counts.forEach((id, n) -> in.add(obj("id", id, "title", subcategories.get(id).title, "products_count", n)));
            o.add("in_subcategories", in);
        }
        return o;
    }

    /** The attributes that still narrow the result, each counted without its own filter, and the price range. */
    JsonObject facetAttributes(String q, Integer subcategory, List<Facet> facets, Float min, Float max) {
        JsonArray items = new JsonArray();
        for (Attribute a : attributes.values()) {
            boolean present = match(q, subcategory, facets, min, max, a.id).stream()
                    .anyMatch(p -> p.values.stream().anyMatch(v -> values.get(v).attribute == a.id));
            if (present) items.add(GSON.toJsonTree(a));
        }
        List<Product> priced = match(q, subcategory, facets, null, null, 0);
        JsonObject price = new JsonObject();
        priced.stream().mapToDouble(p -> p.price).min().ifPresent(m -> price.addProperty("min", (float) m));
        priced.stream().mapToDouble(p -> p.price).max().ifPresent(m -> price.addProperty("max", (float) m));
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("total_count", items.size());
        o.add("price", price);
        return o;
    }

    /** The values of one attribute among the products that match every other filter, most frequent first. */
    JsonObject facetValues(String q, Integer subcategory, Integer attribute, List<Facet> facets, Float min, Float max) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Product p : match(q, subcategory, facets, min, max, attribute == null ? 0 : attribute))
            for (int v : p.values)
                if (attribute == null || values.get(v).attribute == attribute) counts.merge(v, 1, Integer::sum);
        JsonArray items = new JsonArray();
        counts.entrySet().stream().sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .forEach(e -> items.add(obj("id", e.getKey(), "value", values.get(e.getKey()).value, "products_count", e.getValue())));
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("total_count", items.size());
        return o;
    }

    /** Products like this one: same subcategory or same group, nearest in price first. */
    List<Product> similar(Product p) {
        return products.values().stream()
                .filter(s -> s.id != p.id && (s.subcategory_id == p.subcategory_id || (p.group_id != null && p.group_id.equals(s.group_id))))
                .sorted(Comparator.comparingDouble(s -> Math.abs(s.price - p.price)))
                .collect(Collectors.toList());
    }

    // ---- delivery geography ----

    Set<Integer> citiesOf(Collection<Integer> agencyIds) {
        Set<Integer> ids = new HashSet<>();
        for (Warehouse w : warehouses.values()) if (agencyIds == null || agencyIds.contains(w.agency_id)) ids.add(w.city);
        return ids;
    }

    Set<Integer> agenciesIn(int city) {
        return warehouses.values().stream().filter(w -> w.city == city).map(w -> w.agency_id).collect(Collectors.toSet());
    }

    // ---- texts ----

    final List<String[]> faq = List.of(
            new String[]{"Як працює пошук товару в магазинах?", "<p>Додайте товар у кошик, і застосунок перевірить магазини-партнери. За кілька хвилин у кошику з'являться пропозиції з цінами.</p>"},
            new String[]{"Як підтвердити замовлення?", "<p>Коли магазин підтвердить наявність, натисніть <b>«Оформити замовлення»</b>, оберіть кількість і профіль доставки.</p>"},
            new String[]{"Скільки коштує доставка?", "<p>Вартість доставки залежить від служби доставки та розміру замовлення. Умови кожної служби видно під час оформлення.</p>"},
            new String[]{"Як скасувати замовлення?", "<p>Відкрийте замовлення і натисніть «Зупинити». Після відправлення скасувати замовлення можна лише через службу підтримки.</p>"},
            new String[]{"Чому товар не знайдено?", "<p>Жоден із магазинів не має товару в наявності. Спробуйте схожі товари — їх показано під замовленням.</p>"});

    final Map<String, String[]> legal = Map.of(
            "privacy-policy", new String[]{"Політика конфіденційності",
                    "1. Які дані ми збираємо\nНомер телефону, ім'я, фото профілю, профілі доставки та історію замовлень.\n\n"
                            + "2. Для чого\nЩоб шукати товари в магазинах, оформлювати та доставляти замовлення, надсилати сповіщення.\n\n"
                            + "3. Видалення\nОбліковий запис і всі дані можна видалити в розділі «Профіль»."},
            "terms-of-use", new String[]{"Умови використання",
                    "1. Загальні положення\nСервіс допомагає знайти товар у магазинах-партнерах і оформити замовлення.\n\n"
                            + "2. Замовлення\nДоговір купівлі укладається з магазином, що підтвердив замовлення. Ціну й умови доставки видно до підтвердження.\n\n"
                            + "3. Відповідальність\nСервіс не відповідає за якість товару; претензії приймає магазин-продавець."});

    JsonObject appConfig() {
        JsonObject o = new JsonObject();
        o.add("setting_filter", GSON.toJsonTree(List.of("price", "attributes", "sort")));
        o.addProperty("sms_life_time", Store.SMS_INTERVAL_SECONDS);
        o.add("message_box_before_order", obj("title", "Пошук у магазинах", "body", "Ми перевіримо магазини-партнери і покажемо найкращі пропозиції."));
        o.addProperty("max_searches_per_day_for_user", Store.MAX_SEARCHES_PER_DAY);
        o.add("message_box_before_order_one_attempt", obj("title", "Остання спроба", "body", "Сьогодні можна запустити ще один пошук."));
        o.add("message_box_before_order_limit_reached", obj("title", "Ліміт пошуків", "body", "На сьогодні пошуки закінчилися. Спробуйте завтра."));
        o.add("working_hours", obj("start_time", "09:00", "end_time", "21:00"));
        o.add("off_days", new JsonArray());
        o.add("information", obj("is_active", true, "title", "Тестовий сервер", "body", "Дані й магазини цього сервера вигадані.", "button", "Зрозуміло"));
        o.addProperty("min_order_cost", 2000f);
        o.addProperty("max_search_basket", Store.MAX_SEARCH_BASKET);
        return o;
    }

    // ---- helpers ----

    static <T> List<T> page(List<T> list, int limit, int page) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + limit));
    }

    /** A JSON object from name/value pairs; null values are left out, like Gson does for fields. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v == null) continue;
            o.add((String) pairs[i], v instanceof JsonElement e ? e : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonObject list(List<? extends JsonElement> items, int total) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        JsonObject o = new JsonObject();
        o.add("items", a);
        o.addProperty("total_count", total);
        return o;
    }
}
