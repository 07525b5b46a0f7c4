/*
 * Part of the working replacement for the app's API server (see ApiServer): the endpoints of
 * co.renmenex.taco.data.TacoService over data held in memory. Replies are plain maps in the JSON
 * shape of the app's model classes; failures are ErrorReply bodies with an HTTP error status.
 */
package apiserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

/**
 * Answers each request by matching its method and path segments, keeping all users, login tokens,
 * posts, comments and notifications in memory maps guarded by this object's monitor. The image
 * proxy, map, rendered-image and link-scrape calls may fetch URLs, so they run outside the lock;
 * every other call goes through route under the lock. Apart from a few account, image, share and
 * push calls, each call first resolves the caller from its token. One shared counter numbers
 * posts, follows, loves and notifications, and page() uses those numbers as paging cursors.
 * Failures are thrown as ApiError and carry an HTTP status and an optional field.
 */
final class Api {
    static final double NEARBY_KM = 50;
    static final String[] SETTINGS = {"Hearts on my posts and comments", "Comments on my posts", "Responses to my posts", "New followers"};

    /** An ErrorReply with the given HTTP status and, when field is set, one error detail. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String field;

        ApiError(int status, String message, String field) {
            super(message);
            this.status = status;
            this.field = field;
        }

        Map<String, Object> reply() {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("error", Collections.singletonMap("message", getMessage()));
            reply.put("errorDetails", field == null ? Collections.emptyList()
                    : Collections.singletonList(Collections.singletonMap(field, getMessage())));
            return reply;
        }
    }

    static final class Binary {
        final String type;
        final byte[] bytes;

        Binary(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final class User {
        final String hash;
        String username, name, email, password, image, device, phone, codePhone, code, facebook, twitter;
        Double lat, lng;
        final Map<String, Long> following = new LinkedHashMap<>(), followers = new LinkedHashMap<>();
        final Map<Integer, Boolean> settings = new TreeMap<>();

        User(String hash) {
            this.hash = hash;
        }
    }

    static final class Post {
        final String hash, author, parent;
        final boolean bio;
        final long seq, created;
        String text, superlative, nametag, image;
        Map<String, Object> place, link;
        Object theme;
        boolean anonymous, deleted;
        Double lat, lng;
        long metaTime;
        final Map<String, Long> loves = new LinkedHashMap<>();
        final Set<String> flags = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();

        Post(String hash, String author, String parent, boolean bio, long seq, long created) {
            this.hash = hash;
            this.author = author;
            this.parent = parent;
            this.bio = bio;
            this.seq = seq;
            this.created = created;
        }
    }

    static final class Comment {
        final long id, created;
        final String post, author, text, nametag;
        final Set<String> loves = new LinkedHashSet<>();

        Comment(long id, long created, String post, String author, String text, String nametag) {
            this.id = id;
            this.created = created;
            this.post = post;
            this.author = author;
            this.text = text;
            this.nametag = nametag;
        }
    }

    /** A combined notification: one per recipient, type and subject, counting the distinct actors. */
    static final class Note {
        final String hash, key, recipient, type, post, parentPost, bio;
        final Set<String> actors = new LinkedHashSet<>();
        Long comment;
        String actor;
        long seq, updated;

        Note(String hash, String key, String recipient, String type, String post, String parentPost, String bio) {
            this.hash = hash;
            this.key = key;
            this.recipient = recipient;
            this.type = type;
            this.post = post;
            this.parentPost = parentPost;
            this.bio = bio;
        }
    }

    final ObjectMapper mapper = new ObjectMapper();
    final Media media = new Media();
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new LinkedHashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<Long, Comment> comments = new LinkedHashMap<>();
    private final Map<String, Note> notes = new LinkedHashMap<>();
    private final Set<String> pushesReceived = new HashSet<>();
    private long seq;
    private long lastCommentTime;

    synchronized boolean pushConfirmed(String hash) {
        return pushesReceived.contains(hash);
    }

    Object handle(ApiServer.Req r) throws IOException {
        // Work that may read a URL (even one of this server) runs outside the lock.
        if (r.is("GET", "images", "proxy")) {
            byte[] image = image(r.need("url"));
            return new Binary("image/jpeg", Media.resize(image, r.i("width", 0), r.i("height", 0)));
        }
        if (r.is("GET", "images", "map")) {
            return new Binary("image/png", Media.map(r.d("lat"), r.d("long"), r.i("width", 320), r.i("height", 160)));
        }
        if (r.is("GET", "images", "rendered", "*")) {
            Post p;
            synchronized (this) {
                p = post(r.seg[2].replace(".jpg", ""), false);
            }
            Map<?, ?> style = p.theme instanceof Map ? (Map<?, ?>) ((Map<?, ?>) p.theme).get("superlative") : null;
            java.awt.Color band = Media.parseColor(style == null ? null : style.get("backgroundColor"), new java.awt.Color(0x82BA00));
            return new Binary("image/jpeg", Media.render(p.image == null ? null : image(p.image), p.superlative, p.text, band));
        }
        if (r.is("POST", "links", "scrape")) {
            synchronized (this) {
                me(r);
            }
            return media.scrape(r.need("url"));
        }
        Map<String, Object> link = r.p("link") == null ? null : media.scrape(r.p("link"));
        synchronized (this) {
            return route(r, link);
        }
    }

    private Object route(ApiServer.Req r, Map<String, Object> link) throws IOException {
        // Calls that need no token.
        if (r.is("POST", "users")) {
            return create(r);
        } else if (r.is("POST", "login")) {
            return login(r);
        } else if (r.is("GET", "signup", "validate")) {
            checkUsername(r.p("username"), null);
            if (r.p("email") != null && !r.p("email").trim().isEmpty()) {
                checkEmail(r.p("email"), null);
            }
            return Collections.singletonMap("valid", true);
        } else if (r.is("POST", "password", "reset")) {
            return resetPassword(r.need("email"));
        } else if (r.is("POST", "users", "device")) {
            return findOrCreateUser(r.need("deviceToken"), r.base);
        } else if (r.is("POST", "pushes", "received")) {
            boolean known = notes.containsKey(r.need("hash"));
            if (known) {
                pushesReceived.add(r.p("hash"));
            }
            return Collections.singletonMap("success", known);
        } else if (r.is("GET", "images", "files", "*") || r.is("GET", "images", "catalog", "*")) {
            byte[] bytes = ("files".equals(r.seg[1]) ? media.files : media.catalog).get(r.seg[2]);
            if (bytes == null) {
                throw new ApiError(404, "No such image.", null);
            }
            return new Binary(bytes.length > 1 && bytes[1] == 'P' ? "image/png" : "image/jpeg", bytes);
        } else if (r.is("GET", "share", "*")) {
            return sharePage(r, post(r.seg[1], false));
        }
        User me = me(r);
        if (r.is("POST", "me")) {
            return updateUser(r, me);
        } else if (r.is("POST", "images")) {
            return upload(r);
        } else if (r.is("POST", "me", "image")) {
            me.image = "/images/files/" + uploaded(r.need("fileName"));
            return userJson(me, me, r.base);
        } else if (r.is("GET", "users", "suggested")) {
            return usersReply(filterUsers(u -> u != me && !me.following.containsKey(u.hash), 20, true), me, r.base);
        } else if (r.is("GET", "users", "search")) {
            String q = r.p("q") == null ? "" : r.p("q").toLowerCase(Locale.US).trim();
            return matches(filterUsers(u -> (u.username + " " + u.name).toLowerCase(Locale.US).contains(q), 30, false), me, r.base);
        } else if (r.is("POST", "users", "follow")) {
            List<Object> metas = new ArrayList<>();
            for (String id : r.need("ids").split(",")) {
                if (users.containsKey(id.trim())) {
                    metas.add(follow(me, user(id.trim()), true));
                }
            }
            return metas;
        } else if (r.is("GET", "users", "*")) {
            return userJson(user(r.seg[1]), me, r.base);
        } else if (r.is("GET", "users", "*", "profile")) {
            return profile(user(r.seg[1]), me, r.base);
        } else if (r.is("GET", "users", "*", "posts")) {
            final User u = user(r.seg[1]);
            return ended(postsPage(r, me, p -> p.author.equals(u.hash) && !p.bio && (!p.anonymous || u == me)), "posts");
        } else if (r.is("GET", "users", "*", "following") || r.is("GET", "users", "*", "followers")) {
            User u = user(r.seg[1]);
            Map<String, Long> people = "following".equals(r.seg[2]) ? u.following : u.followers;
            if (r.p("limit") == null) {
                return usersReply(filterUsers(x -> people.containsKey(x.hash), Integer.MAX_VALUE, false), me, r.base);
            }
            return peoplePage(r, me, people);
        } else if (r.is("POST", "users", "*", "follow") || r.is("DELETE", "users", "*", "follow")) {
            return follow(me, user(r.seg[1]), "POST".equals(r.method));
        } else if (r.is("POST", "friends", "contacts")) {
            return matchContacts(r, me);
        } else if (r.is("POST", "friends", "facebook")) {
            me.facebook = r.need("accessToken");
            return matches(filterUsers(u -> u != me && u.facebook != null, 100, false), me, r.base);
        } else if (r.is("POST", "friends", "twitter")) {
            me.twitter = r.need("accessToken");
            return matches(filterUsers(u -> u != me && u.twitter != null, 100, false), me, r.base);
        } else if (r.is("POST", "phone", "code")) {
            return requestCode(me, phone(r.need("phoneNumber")));
        } else if (r.is("POST", "phone", "validate")) {
            String phone = phone(r.need("phoneNumber"));
            boolean valid = phone.equals(me.codePhone) && r.need("code").trim().equals(me.code);
            if (valid) {
                for (User u : users.values()) {
                    u.phone = phone.equals(u.phone) ? null : u.phone;
                }
                me.phone = phone;
                me.code = null;
            }
            return Collections.singletonMap("validated", valid || phone.equals(me.phone));
        } else if (r.is("GET", "countries")) {
            return Collections.singletonMap("countries", Media.countries());
        } else if (r.is("GET", "feeds", "nearby")) {
            final double lat = r.d("lat"), lng = r.d("long");
            return postsPage(r, me, p -> feed(p) && p.lat != null && Media.distanceKm(lat, lng, p.lat, p.lng) <= NEARBY_KM);
        } else if (r.is("GET", "feeds", "*")) {
            return feedPage(r, me, r.seg[1]);
        } else if (r.is("GET", "posts", "search")) {
            final String q = r.need("q").toLowerCase(Locale.US).trim();
            return postsPage(r, me, p -> !p.bio && searchText(p).contains(q));
        } else if (r.is("GET", "posts", "meta")) {
            return postUpdates(r, me);
        } else if (r.is("GET", "posts", "*")) {
            return postJson(post(r.seg[1], false), me, r.base, true);
        } else if (r.is("GET", "posts", "*", "responses")) {
            final String parent = post(r.seg[1], false).hash;
            return postsPage(r, me, p -> parent.equals(p.parent));
        } else if (r.is("GET", "posts", "*", "loves") || r.is("GET", "bioposts", "*", "loves")) {
            Post p = post(r.seg[1], "bioposts".equals(r.seg[0]));
            if (r.p("limit") == null) {
                return usersReply(filterUsers(u -> p.loves.containsKey(u.hash), Integer.MAX_VALUE, false), me, r.base);
            }
            return peoplePage(r, me, p.loves);
        } else if (r.is("POST", "posts", "*", "marks") || r.is("POST", "bioposts", "*", "marks")) {
            return mark(r, me, post(r.seg[1], "bioposts".equals(r.seg[0])));
        } else if (r.is("DELETE", "posts", "*") || r.is("DELETE", "bioposts", "*")) {
            Post p = own(post(r.seg[1], "bioposts".equals(r.seg[0])), me);
            p.deleted = true;
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("hash", p.hash);
            reply.put("isDeleted", true);
            return reply;
        } else if (r.is("POST", "posts")) {
            Post parent = r.p("parent") == null ? null : post(r.p("parent"), false);
            Post p = save(null, me, parent == null ? null : parent.hash, false, r, link);
            p.nametag = r.p("nametag");
            p.anonymous = r.b("anonymous");
            for (String network : new String[] {"twitter", "facebook", "tumblr"}) {
                if (r.p(network) != null) {
                    System.out.println("[apiserver] post " + p.hash + " would be shared to " + network);
                }
            }
            if (parent != null) {
                parent.metaTime = now();
                notify(users.get(parent.author), me, "8", 3, p.hash, parent.hash, null, null);
            }
            return postJson(p, me, r.base, true);
        } else if (r.is("POST", "bioposts")) {
            return postJson(save(null, me, null, true, r, link), me, r.base, false);
        } else if (r.is("POST", "bioposts", "*")) {
            return postJson(save(own(post(r.seg[1], true), me), me, null, true, r, link), me, r.base, false);
        } else if (r.is("GET", "posts", "*", "comments")) {
            return commentsReply(r, me, post(r.seg[1], false));
        } else if (r.is("POST", "posts", "*", "comments")) {
            return comment(r, me, post(r.seg[1], false));
        } else if (r.is("POST", "comments", "*", "marks")) {
            Comment c = comments.get(Long.valueOf(r.seg[1]));
            if (c == null || post(c.post, false) == null) {
                throw new ApiError(404, "No such comment.", null);
            }
            if (r.b("mark") && c.loves.add(me.hash)) {
                notify(users.get(c.author), me, "3", 1, c.post, null, null, c.id);
            } else if (!r.b("mark")) {
                c.loves.remove(me.hash);
            }
            posts.get(c.post).metaTime = now();
            return commentMeta(c, me);
        } else if (r.is("GET", "notifications")) {
            List<Note> mine = new ArrayList<>();
            for (Note n : notes.values()) {
                if (n.recipient.equals(me.hash) && live(n.post) && live(n.parentPost) && live(n.bio)) {
                    mine.add(n);
                }
            }
            mine.sort((a, b) -> Long.compare(b.seq, a.seq));
            return page(r, "notifications", mine, n -> n.seq, n -> noteJson(n, me, r.base));
        } else if (r.is("POST", "devices")) {
            me.device = r.need("deviceToken");
            return Collections.singletonMap("success", true);
        } else if (r.is("POST", "locations")) {
            me.lat = r.d("lat");
            me.lng = r.d("long");
            return Collections.singletonMap("success", true);
        } else if (r.is("GET", "config")) {
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("androidBuild", "1");
            version.put("androidUrl", r.base + "/");
            version.put("androidNotes", "");
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("superlatives", Media.superlativeLists());
            config.put("version", version);
            config.put("showFindFriendsBanner", me.following.isEmpty());
            return config;
        } else if (r.is("GET", "settings")) {
            List<Object> list = new ArrayList<>();
            for (int type = 1; type <= SETTINGS.length; type++) {
                list.add(setting(me, type));
            }
            return Collections.singletonMap("settings", list);
        } else if (r.is("POST", "settings")) {
            int type = r.i("type", 0);
            if (type < 1 || type > SETTINGS.length) {
                throw new ApiError(400, "No such setting.", null);
            }
            me.settings.put(type, r.b("on"));
            return setting(me, type);
        } else if (r.is("GET", "images", "search")) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("magicImages", media.search(r.base, "photo", r.p("q")));
            reply.put("artImages", media.search(r.base, "art", null));
            return reply;
        } else if (r.is("GET", "images", "art")) {
            return Collections.singletonMap("images", media.search(r.base, "art", null));
        } else if (r.is("GET", "images", "nomagic")) {
            return Collections.singletonMap("images", media.search(r.base, null, r.p("q")));
        } else if (r.is("GET", "places")) {
            Double lat = r.p("lat") != null ? Double.valueOf(r.d("lat")) : me.lat;
            Double lng = r.p("long") != null ? Double.valueOf(r.d("long")) : me.lng;
            // No match answers without a list, which the app shows as "no places found".
            List<Map<String, Object>> places = Media.places(r.p("q"), lat, lng);
            return Collections.singletonMap("results", places.isEmpty() ? null : places);
        }
        throw new ApiError(404, "No such endpoint: " + r.method + " /" + String.join("/", r.seg), null);
    }

    // Accounts

    private Object create(ApiServer.Req r) {
        String username = r.p("username"), email = r.p("email"), name = r.p("name"), password = r.p("password");
        checkUsername(username, null);
        checkEmail(email, null);
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError(400, "Please enter your name.", "name");
        }
        if (password == null || password.length() < 6) {
            throw new ApiError(400, "The password needs at least 6 characters.", "password");
        }
        User u = new User(hash());
        u.username = username.trim();
        u.email = email.trim();
        u.name = name.trim();
        u.password = password;
        users.put(u.hash, u);
        return session(u, r.base);
    }

    private Object login(ApiServer.Req r) {
        String login = r.need("email").trim();
        for (User u : users.values()) {
            if ((login.equalsIgnoreCase(u.email) || login.equalsIgnoreCase(u.username)) && r.need("password").equals(u.password)) {
                return session(u, r.base);
            }
        }
        throw new ApiError(401, "Wrong e-mail or password.", "auth");
    }

    private Object session(User u, String base) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("token", token);
        reply.put("user", userJson(u, u, base));
        return reply;
    }

    private Object findOrCreateUser(String device, String base) {
        for (User u : users.values()) {
            if (device.equals(u.device)) {
                return userJson(u, u, base);
            }
        }
        User u = new User(hash());
        u.device = device;
        u.username = "user" + (users.size() + 1);
        u.name = u.username;
        users.put(u.hash, u);
        return userJson(u, u, base);
    }

    private Object resetPassword(String email) {
        for (User u : users.values()) {
            if (email.trim().equalsIgnoreCase(u.email)) {
                u.password = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8);
                // Stands in for the e-mail the user would get.
                System.out.println("[apiserver] password reset for " + u.email + ": temporary password " + u.password);
                return Collections.singletonMap("success", true);
            }
        }
        throw new ApiError(404, "No account uses that e-mail address.", "email");
    }

    private Object updateUser(ApiServer.Req r, User me) {
        String username = r.p("username"), email = r.p("email"), newPassword = r.p("newPassword"), name = r.p("displayName");
        if ((username != null || email != null || newPassword != null) && !me.password.equals(r.p("currentPassword"))) {
            throw new ApiError(403, "The current password is not right.", "password");
        }
        if (username != null) {
            checkUsername(username, me);
        }
        if (email != null) {
            checkEmail(email, me);
        }
        if (newPassword != null && newPassword.length() < 6) {
            throw new ApiError(400, "The new password needs at least 6 characters.", "password");
        }
        if (name != null && name.trim().isEmpty()) {
            throw new ApiError(400, "Please enter a name.", "name");
        }
        me.username = username != null ? username.trim() : me.username;
        me.email = email != null ? email.trim() : me.email;
        me.password = newPassword != null ? newPassword : me.password;
        me.name = name != null ? name.trim() : me.name;
        return Collections.singletonMap("valid", true);
    }

    private void checkUsername(String username, User self) {
        if (username == null || !username.trim().matches("[A-Za-z0-9_.]{2,30}")) {
            throw new ApiError(400, "Usernames have 2 to 30 letters, digits, dots or underscores.", "username");
        }
        for (User u : users.values()) {
            if (u != self && username.trim().equalsIgnoreCase(u.username)) {
                throw new ApiError(409, "That username is taken.", "username");
            }
        }
    }

    private void checkEmail(String email, User self) {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "That is not an e-mail address.", "email");
        }
        for (User u : users.values()) {
            if (u != self && email.trim().equalsIgnoreCase(u.email)) {
                throw new ApiError(409, "That e-mail address already has an account.", "email");
            }
        }
    }

    private User me(ApiServer.Req r) {
        User u = r.p("token") == null ? null : tokens.get(r.p("token"));
        if (u == null) {
            throw new ApiError(401, "Please log in again.", "token");
        }
        return u;
    }

    // Users and friends

    private User user(String hash) {
        User u = users.get(hash);
        if (u == null) {
            throw new ApiError(404, "No such user.", null);
        }
        return u;
    }

    private List<User> filterUsers(Predicate<User> test, int limit, boolean byFollowers) {
        List<User> found = new ArrayList<>();
        for (User u : users.values()) {
            if (test.test(u)) {
                found.add(u);
            }
        }
        if (byFollowers) {
            found.sort((a, b) -> b.followers.size() - a.followers.size());
        }
        return found.size() > limit ? found.subList(0, limit) : found;
    }

    private Map<String, Object> usersReply(List<User> list, User me, String base) {
        List<Object> json = new ArrayList<>();
        for (User u : list) {
            json.add(userJson(u, me, base));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("users", json);
        reply.put("cursor", null);
        return reply;
    }

    /** A search or friend match: no matches come back as null users, which the app reads as "none found". */
    private Map<String, Object> matches(List<User> list, User me, String base) {
        Map<String, Object> reply = usersReply(list, me, base);
        reply.put("users", list.isEmpty() ? null : reply.get("users"));
        return reply;
    }

    /** People from a hash to sequence map (followers, following, lovers), latest first, paged. */
    private Object peoplePage(ApiServer.Req r, User me, Map<String, Long> people) {
        List<Map.Entry<String, Long>> list = new ArrayList<>(people.entrySet());
        Collections.reverse(list);
        return ended(page(r, "users", list, Map.Entry::getValue, e -> userJson(users.get(e.getKey()), me, r.base)), "users");
    }

    /** Profile posts and people lists page on while a list comes, so an empty page comes without one. */
    @SuppressWarnings("unchecked")
    private static Object ended(Object page, String name) {
        Map<String, Object> reply = (Map<String, Object>) page;
        if (((List<?>) reply.get(name)).isEmpty()) {
            reply.put(name, null);
        }
        return reply;
    }

    private Object follow(User me, User other, boolean on) {
        if (other == me) {
            throw new ApiError(400, "You can't follow yourself.", null);
        }
        if (on && !me.following.containsKey(other.hash)) {
            long s = ++seq;
            me.following.put(other.hash, s);
            other.followers.put(me.hash, s);
            notify(other, me, "5", 4, null, null, null, null);
        } else if (!on) {
            me.following.remove(other.hash);
            other.followers.remove(me.hash);
        }
        return userMeta(other, me);
    }

    private Object matchContacts(ApiServer.Req r, User me) throws IOException {
        Set<String> phones = new HashSet<>(), emails = new HashSet<>();
        for (Object o : mapper.readValue(r.need("contacts"), List.class)) {
            Map<?, ?> contact = (Map<?, ?>) o;
            for (Object p : list(contact.get("phoneNumbers"))) {
                phones.add(phone(String.valueOf(p)));
            }
            for (Object e : list(contact.get("emails"))) {
                emails.add(String.valueOf(e).trim().toLowerCase(Locale.US));
            }
        }
        return matches(filterUsers(u -> u != me && (phones.contains(u.phone)
                || u.email != null && emails.contains(u.email.toLowerCase(Locale.US))), 500, false), me, r.base);
    }

    private static List<?> list(Object o) {
        return o instanceof List ? (List<?>) o : Collections.emptyList();
    }

    private Object requestCode(User me, String phone) {
        if (!phone.equals(me.phone)) {
            me.codePhone = phone;
            me.code = String.format("%04d", random.nextInt(10000));
            // Stands in for the text message.
            System.out.println("[apiserver] verification code for " + phone + ": " + me.code);
        }
        return Collections.singletonMap("validated", phone.equals(me.phone));
    }

    synchronized String verificationCode(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.codePhone)) {
                return u.code;
            }
        }
        return null;
    }

    private static String phone(String number) {
        return number.trim().replaceAll("(?!^\\+)[^0-9]", "");
    }

    private Object profile(User u, User me, String base) {
        int loveCount = 0;
        List<Object> bio = new ArrayList<>();
        // Bio posts oldest first: the app takes the first one as the user's first bio post.
        for (Post p : posts.values()) {
            if (p.author.equals(u.hash) && !p.deleted) {
                loveCount += p.loves.size();
                if (p.bio) {
                    bio.add(postJson(p, me, base, false));
                }
            }
        }
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("followersCount", u.followers.size());
        stats.put("followingCount", u.following.size());
        stats.put("loveCount", loveCount);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("user", userJson(u, me, base));
        reply.put("userStats", stats);
        reply.put("bioPosts", bio);
        return reply;
    }

    // Posts

    private Post post(String hash, boolean bio) {
        Post p = posts.get(hash);
        if (p == null || p.deleted || p.bio != bio) {
            throw new ApiError(404, bio ? "No such bio post." : "No such post.", null);
        }
        return p;
    }

    private static Post own(Post p, User me) {
        if (!p.author.equals(me.hash)) {
            throw new ApiError(403, "Only its author can change or delete this.", null);
        }
        return p;
    }

    private boolean live(String hash) {
        return hash == null || posts.containsKey(hash) && !posts.get(hash).deleted;
    }

    /**
     * Creates a post (p null) or updates a bio post from the form; an update keeps what the form
     * does not send. Everything is checked before anything is stored.
     */
    @SuppressWarnings("unchecked")
    private Post save(Post p, User me, String parent, boolean bio, ApiServer.Req r, Map<String, Object> link) throws IOException {
        String image = r.p("fileName") != null ? "/images/files/" + uploaded(r.p("fileName")) : r.p("imageURL");
        Map<String, Object> place = r.p("place") == null ? null : mapper.readValue(r.p("place"), Map.class);
        Object theme = r.p("theme") == null ? null : mapper.readValue(r.p("theme"), Object.class);
        if (p == null) {
            if ((r.p("text") == null || r.p("text").trim().isEmpty()) && image == null) {
                throw new ApiError(400, "A post needs a picture or some text.", null);
            }
            p = new Post(hash(), me.hash, parent, bio, ++seq, now());
            posts.put(p.hash, p);
            p.lat = me.lat;
            p.lng = me.lng;
        }
        p.metaTime = now();
        p.text = r.p("text") != null ? r.p("text") : p.text;
        p.superlative = r.p("superlative") != null ? r.p("superlative") : p.superlative;
        p.image = image != null ? image : p.image;
        p.link = link != null ? link : p.link;
        if (place != null) {
            p.place = place;
            p.lat = ((Number) place.get("lat")).doubleValue();
            p.lng = ((Number) place.get("long")).doubleValue();
        }
        if (theme != null) {
            p.theme = theme;
        } else if (p.theme == null) {
            Map<String, Object> defaultTheme = new LinkedHashMap<>();
            defaultTheme.put("text", Media.theme("#FFFFFFFF", "#00000000"));
            defaultTheme.put("superlative", Media.styleOf(p.superlative));
            p.theme = defaultTheme;
        }
        return p;
    }

    private String uploaded(String fileName) {
        if (!media.files.containsKey(fileName)) {
            throw new ApiError(404, "No uploaded image has that name.", null);
        }
        return fileName;
    }

    private Object upload(ApiServer.Req r) {
        byte[] image = r.files.get("image");
        if (image == null) {
            throw new ApiError(400, "No image was sent.", null);
        }
        String name = "img-" + hash() + (image.length > 1 && image[1] == 'P' ? ".png" : ".jpg");
        media.files.put(name, image);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("path", r.base + "/images/files/" + name);
        reply.put("fileName", name);
        return reply;
    }

    /** A post in its feeds: top level, not deleted, not hidden by three or more flags. */
    private boolean feed(Post p) {
        return p.parent == null && !p.bio && p.flags.size() < 3;
    }

    private Object feedPage(ApiServer.Req r, final User me, String type) {
        switch (type) {
            case "friends":
                return postsPage(r, me, p -> feed(p) && (p.author.equals(me.hash) || me.following.containsKey(p.author)));
            case "popular":
                return postsPage(r, me, p -> feed(p) && !p.loves.isEmpty());
            case "featured":
                return postsPage(r, me, this::feed);
            case "me":
                return postsPage(r, me, p -> !p.bio && p.author.equals(me.hash));
            default:
                throw new ApiError(404, "No such feed.", null);
        }
    }

    private Object postsPage(ApiServer.Req r, User me, Predicate<Post> test) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (!p.deleted && test.test(p)) {
                list.add(0, p);
            }
        }
        return page(r, "posts", list, p -> p.seq, p -> postJson(p, me, r.base, true));
    }

    private static String searchText(Post p) {
        return (p.text + " " + p.superlative + " " + p.nametag + " " + (p.place == null ? "" : p.place.get("name"))
                + " " + (p.link == null ? "" : p.link.get("title"))).toLowerCase(Locale.US);
    }

    private Object postUpdates(ApiServer.Req r, User me) {
        long since = r.p("since") == null ? 0 : Long.parseLong(r.p("since"));
        List<Object> updates = new ArrayList<>();
        for (String hash : r.need("hashes").split(",")) {
            Post p = posts.get(hash.trim());
            if (p != null && !p.deleted && p.metaTime >= since) {
                Map<String, Object> update = new LinkedHashMap<>();
                update.put("hash", p.hash);
                update.put("meta", postMeta(p, me, r.base));
                updates.add(update);
            }
        }
        return Collections.singletonMap("posts", updates);
    }

    private Object mark(ApiServer.Req r, User me, Post p) {
        boolean on = r.b("mark");
        if ("2".equals(r.need("type"))) {
            if (on) {
                p.flags.add(me.hash);
            } else {
                p.flags.remove(me.hash);
            }
        } else if (on && !p.loves.containsKey(me.hash)) {
            p.loves.put(me.hash, ++seq);
            notify(users.get(p.author), me, p.bio ? "10" : "1", 1, p.bio ? null : p.hash, null, p.bio ? p.hash : null, null);
        } else if (!on) {
            p.loves.remove(me.hash);
        }
        p.metaTime = now();
        return postMeta(p, me, r.base);
    }

    private Object commentsReply(ApiServer.Req r, User me, Post p) {
        long since = r.p("since") == null ? 0 : Long.parseLong(r.p("since"));
        List<Object> list = new ArrayList<>();
        for (int i = p.comments.size() - 1; i >= 0 && list.size() < r.i("limit", 50); i--) {
            if (p.comments.get(i).created > since) {
                list.add(commentJson(p.comments.get(i), me));
            }
        }
        return Collections.singletonMap("comments", list);
    }

    private Object comment(ApiServer.Req r, User me, Post p) {
        String text = r.p("text");
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError(400, "A comment needs some text.", null);
        }
        // Creation times are unique seconds, so "since" paging never skips or repeats a comment.
        lastCommentTime = Math.max(now(), lastCommentTime + 1);
        Comment c = new Comment(comments.size() + 1, lastCommentTime, p.hash, me.hash, text.trim(), r.p("nametag"));
        comments.put(c.id, c);
        p.comments.add(c);
        p.metaTime = now();
        notify(users.get(p.author), me, "2", 2, p.hash, null, null, c.id);
        return commentJson(c, me);
    }

    // Notifications

    /**
     * Adds the actor to the recipient's notification of this type and subject (all comments on a
     * post share one), which moves it to the top. Setting is the recipient's switch (1 to 4).
     */
    private void notify(User to, User actor, String type, int setting, String post, String parentPost, String bio, Long comment) {
        if (to == null || actor == to || !on(to, setting)) {
            return;
        }
        String key = to.hash + "/" + type + "/" + post + "/" + parentPost + "/" + bio + "/" + ("2".equals(type) ? "" : comment);
        Note n = null;
        for (Note x : notes.values()) {
            n = key.equals(x.key) ? x : n;
        }
        if (n == null) {
            n = new Note(hash(), key, to.hash, type, post, parentPost, bio);
            notes.put(n.hash, n);
        }
        n.comment = comment;
        n.actors.add(actor.hash);
        n.actor = actor.hash;
        n.seq = ++seq;
        n.updated = now();
    }

    private static boolean on(User u, int setting) {
        return !Boolean.FALSE.equals(u.settings.get(setting));
    }

    private Object noteJson(Note n, User me, String base) {
        // Comments are signed with a nametag only, and anonymous responses not at all.
        boolean hidden = "2".equals(n.type) || "8".equals(n.type) && posts.get(n.post).anonymous;
        User actor = hidden ? null : users.get(n.actor);
        String who = actor != null ? actor.username : "2".equals(n.type) && comments.get(n.comment).nametag != null
                ? comments.get(n.comment).nametag : "Someone";
        int others = n.actors.size() - 1;
        String what;
        switch (n.type) {
            case "1": what = " loved your post"; break;
            case "2": what = " commented on your post: " + comments.get(n.comment).text; break;
            case "3": what = " loved your comment"; break;
            case "5": what = " followed you"; break;
            case "8": what = " responded to your post"; break;
            default: what = " loved your bio post"; break;
        }
        List<Object> parts = new ArrayList<>();
        parts.add(textPart(who, actor == null ? null : userJson(actor, me, base), true));
        if (others > 0) {
            parts.add(textPart(" and " + others + (others == 1 ? " other" : " others"), null, false));
        }
        parts.add(textPart(what, null, false));
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("identifier", n.hash);
        json.put("type", n.type);
        json.put("count", n.actors.size());
        json.put("textParts", parts);
        json.put("post", n.post == null ? null : postJson(posts.get(n.post), me, base, false));
        json.put("parentPost", n.parentPost == null ? null : postJson(posts.get(n.parentPost), me, base, false));
        json.put("bioPost", n.bio == null ? null : postJson(posts.get(n.bio), me, base, false));
        json.put("comment", n.comment == null ? null : commentJson(comments.get(n.comment), me));
        json.put("relatedUser", actor == null ? null : userJson(actor, me, base));
        json.put("updatedAt", n.updated);
        return json;
    }

    private static Map<String, Object> textPart(String text, Object user, boolean highlight) {
        Map<String, Object> part = new LinkedHashMap<>();
        part.put("text", text);
        part.put("user", user);
        part.put("highlight", highlight);
        return part;
    }

    private static Object setting(User me, int type) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", type);
        json.put("description", SETTINGS[type - 1]);
        json.put("on", on(me, type));
        return json;
    }

    // JSON shapes of the app's models

    /**
     * Pages a newest-first list by its items' sequence numbers. NEWER (direction 1) gives the
     * newest items after "start", OLDER (-1) those before "end"; "-1" means no bound. The reply's
     * cursor spans the page, or repeats the request's bounds when the page is empty.
     */
    static <T> Map<String, Object> page(ApiServer.Req r, String name, List<T> newestFirst, ToLongFunction<T> key, Function<T, Object> json) {
        boolean older = "-1".equals(r.p("direction"));
        String bound = older ? r.p("end") : r.p("start");
        boolean bounded = bound != null && !bound.isEmpty() && !"-1".equals(bound);
        int limit = r.i("limit", 30);
        List<T> page = new ArrayList<>();
        for (T t : newestFirst) {
            long k = key.applyAsLong(t);
            if (page.size() < limit && (!bounded || (older ? k < Long.parseLong(bound) : k > Long.parseLong(bound)))) {
                page.add(t);
            }
        }
        List<Object> items = new ArrayList<>();
        for (T t : page) {
            items.add(json.apply(t));
        }
        Map<String, Object> cursor = new LinkedHashMap<>();
        cursor.put("start", page.isEmpty() ? r.p("start", "-1") : String.valueOf(key.applyAsLong(page.get(0))));
        cursor.put("end", page.isEmpty() ? r.p("end", "-1") : String.valueOf(key.applyAsLong(page.get(page.size() - 1))));
        cursor.put("limit", limit);
        cursor.put("direction", older ? -1 : 1);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put(name, items);
        reply.put("cursor", cursor);
        return reply;
    }

    private static String abs(String base, String path) {
        return path == null || !path.startsWith("/") ? path : base + path;
    }

    Map<String, Object> userJson(User u, User me, String base) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("hash", u.hash);
        json.put("displayName", u.name);
        json.put("meta", userMeta(u, me));
        json.put("profileImage", abs(base, u.image));
        json.put("username", u.username);
        json.put("email", u == me ? u.email : null);
        return json;
    }

    private static Map<String, Object> userMeta(User u, User me) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("viewerFollows", me != null && me.following.containsKey(u.hash));
        meta.put("followsViewer", me != null && u.following.containsKey(me.hash));
        return meta;
    }

    Map<String, Object> postJson(Post p, User me, String base, boolean withAncestors) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("hash", p.hash);
        json.put("createdAt", p.created);
        json.put("superlative", p.superlative);
        json.put("text", p.text);
        json.put("imageURL", abs(base, p.image));
        json.put("renderedImageURL", base + "/images/rendered/" + p.hash + ".jpg");
        json.put("place", p.place);
        json.put("link", p.link);
        json.put("theme", p.theme);
        json.put("meta", postMeta(p, me, base));
        json.put("user", p.anonymous && !p.author.equals(me.hash) ? null : userJson(users.get(p.author), me, base));
        json.put("nametag", p.nametag);
        json.put("anonymous", p.anonymous);
        if (withAncestors && p.parent != null) {
            List<Object> ancestors = new ArrayList<>();
            for (Post a = posts.get(p.parent); a != null; a = a.parent == null ? null : posts.get(a.parent)) {
                ancestors.add(postJson(a, me, base, false));
            }
            json.put("ancestors", ancestors);
        }
        return json;
    }

    private Map<String, Object> postMeta(Post p, User me, String base) {
        int responses = 0;
        for (Post x : posts.values()) {
            responses += p.hash.equals(x.parent) && !x.deleted ? 1 : 0;
        }
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("numberOfLoves", p.loves.size());
        meta.put("numberOfComments", p.comments.size());
        meta.put("viewerLoved", p.loves.containsKey(me.hash));
        meta.put("numberOfPosts", responses);
        meta.put("viewerFlagged", p.flags.contains(me.hash));
        meta.put("shareURL", base + "/share/" + p.hash);
        return meta;
    }

    private static Map<String, Object> commentJson(Comment c, User me) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", c.id);
        json.put("createdAt", c.created);
        json.put("text", c.text);
        json.put("nametag", c.nametag);
        json.put("meta", commentMeta(c, me));
        return json;
    }

    private static Map<String, Object> commentMeta(Comment c, User me) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("numberOfLoves", c.loves.size());
        meta.put("viewerLoved", c.loves.contains(me.hash));
        return meta;
    }

    private Binary sharePage(ApiServer.Req r, Post p) {
        String title = ((p.superlative == null ? "" : p.superlative + " ") + (p.text == null ? "" : p.text)).trim()
                .replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
        String image = r.base + "/images/rendered/" + p.hash + ".jpg";
        String html = "<!DOCTYPE html><html><head><title>" + title + "</title><meta property=\"og:title\" content=\"" + title
                + "\"><meta property=\"og:image\" content=\"" + image + "\"></head><body><img src=\"" + image + "\"></body></html>";
        return new Binary("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The bytes of an image URL, read from this server's own images when it names one. */
    private byte[] image(String url) throws IOException {
        String path = url.startsWith("/") ? url : URI.create(url).getPath();
        String[] seg = path == null ? new String[0] : path.replaceFirst("^/", "").split("/");
        if (seg.length == 3 && "images".equals(seg[0]) && ("files".equals(seg[1]) || "catalog".equals(seg[1]))) {
            byte[] bytes = ("files".equals(seg[1]) ? media.files : media.catalog).get(seg[2]);
            if (bytes != null) {
                return bytes;
            }
        }
        return Media.fetch(url);
    }

    private String hash() {
        String chars = "abcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            b.append(chars.charAt(random.nextInt(chars.length())));
        }
        return b.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
