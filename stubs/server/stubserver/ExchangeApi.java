/*
 * Part of the back-end stand-in (see StubServer): the exchange area (forum posts, comments, the public chat) and the
 * picture uploads, which the me area's avatar change uses too.
 *
 * Tables (seed in data/exchange.json):
 *   forum_posts    {"posts_id","user_id","type" ("activity" | "club" | "square"),"name" (title; a square post's text),
 *                   "content","img_url" (cover for the activity/club strips),"album" [picture urls],"is_top" ("1" pinned),
 *                   "view" (number),"create_time" ("yyyy-MM-dd HH:mm")}
 *   forum_comments {"comment_id","posts_id","user_id","content","create_time"}
 *   forum_chats    {"chat_id","user_id","content","create_time"}
 * Authors' nick_name, avatar_url and p_from come from the shared "users" table (nickname, avatar_url/avatar, address).
 * Picture urls may be kept relative to the server ("uploads?name=x.png"); replies make them absolute.
 * Uploaded files are kept in memory and served back by "uploads?name=<name>"; seed pictures are files in data/uploads/.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeApi {
    static final String POSTS = "forum_posts";
    static final String COMMENTS = "forum_comments";
    static final String CHATS = "forum_chats";
    /** Square posts and chat lines per page. */
    static final int PAGE_SIZE = 10;

    public static void register(StubServer s) {
        Store st = s.store;
        // Uploaded files by name, served back by "uploads?name=<name>"; seeded with the files in data/uploads/.
        Map<String, byte[]> files = new HashMap<>();
        File[] seeded = new File("stubs/server/data/uploads").listFiles();
        if (seeded != null) {
            for (File f : seeded) {
                files.put(f.getName(), readFile(f));
            }
        }

        s.route("api-cgi-forum/index", req -> {
            JsonObject data = new JsonObject();
            if (req.param("page") == null) {
                data.add("activity", strip(st, req, "activity"));
                data.add("club", strip(st, req, "club"));
            }
            List<JsonObject> square = st.all(POSTS, "type", "square");
            square.sort((a, b) -> {
                int top = str(b, "is_top").compareTo(str(a, "is_top"));
                return top != 0 ? top : newerFirst(a, b, "posts_id");
            });
            JsonArray page = new JsonArray();
            for (JsonObject p : page(square, req.intParam("page", 0))) {
                JsonObject row = new JsonObject();
                row.addProperty("posts_id", str(p, "posts_id"));
                row.addProperty("user_id", str(p, "user_id"));
                row.addProperty("is_top", str(p, "is_top"));
                row.addProperty("name", str(p, "name"));
                row.addProperty("view", str(p, "view"));
                row.addProperty("reply_num", String.valueOf(st.all(COMMENTS, "posts_id", str(p, "posts_id")).size()));
                row.addProperty("create_time", str(p, "create_time"));
                addAuthor(st, req, row, str(p, "user_id"));
                row.add("album", urls(req, p.getAsJsonArray("album")));
                page.add(row);
            }
            data.add("square", page);
            return StubServer.ok(data);
        });

        s.route("api-cgi-forum/detail", req -> {
            JsonObject p = st.find(POSTS, "posts_id", req.param("posts_id", ""));
            if (p == null) {
                return StubServer.fail(1, "帖子不存在");
            }
            p.addProperty("view", p.get("view").getAsInt() + 1);
            JsonObject data = new JsonObject();
            data.addProperty("name", str(p, "name"));
            addAuthor(st, req, data, str(p, "user_id"));
            data.addProperty("create_time", str(p, "create_time"));
            List<JsonObject> comments = st.all(COMMENTS, "posts_id", str(p, "posts_id"));
            comments.sort((a, b) -> newerFirst(a, b, "comment_id"));
            data.addProperty("reply_num", String.valueOf(comments.size()));
            data.addProperty("view", str(p, "view"));
            data.addProperty("content", str(p, "content"));
            data.add("album", urls(req, p.getAsJsonArray("album")));
            JsonArray rows = new JsonArray();
            for (JsonObject c : comments) {
                JsonObject row = new JsonObject();
                row.addProperty("comment_id", str(c, "comment_id"));
                row.addProperty("user_id", str(c, "user_id"));
                addAuthor(st, req, row, str(c, "user_id"));
                row.addProperty("create_time", str(c, "create_time"));
                row.addProperty("content", str(c, "content"));
                rows.add(row);
            }
            data.add("comment", rows);
            return StubServer.ok(data);
        });

        s.route("api-cgi-forum/addposts", req -> {
            if (!loggedIn(req)) {
                return StubServer.fail(2, "请先登录");
            }
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return StubServer.fail(1, "内容不能为空");
            }
            JsonArray album = new JsonArray();
            for (String url : req.param("img_url", "").split(",")) {
                if (!url.trim().isEmpty()) {
                    album.add(url.trim());
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("posts_id", st.nextId());
            p.addProperty("user_id", req.userId());
            p.addProperty("type", "square");
            p.addProperty("name", content);
            p.addProperty("content", content);
            p.addProperty("img_url", album.size() > 0 ? album.get(0).getAsString() : "");
            p.add("album", album);
            p.addProperty("is_top", "0");
            p.addProperty("view", 0);
            p.addProperty("create_time", now());
            st.table(POSTS).add(p);
            return StubServer.ok("发表成功", null);
        });

        s.route("api-cgi-forum/addcomment", req -> {
            if (!loggedIn(req)) {
                return StubServer.fail(2, "请先登录");
            }
            if (st.find(POSTS, "posts_id", req.param("posts_id", "")) == null) {
                return StubServer.fail(1, "帖子不存在");
            }
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return StubServer.fail(1, "评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", st.nextId());
            c.addProperty("posts_id", req.param("posts_id"));
            c.addProperty("user_id", req.userId());
            c.addProperty("content", content);
            c.addProperty("create_time", now());
            st.table(COMMENTS).add(c);
            return StubServer.ok("发表成功", null);
        });

        s.route("api-cgi-forum/del", req -> {
            JsonObject p = st.find(POSTS, "posts_id", req.param("posts_id", ""));
            if (p == null) {
                return StubServer.fail(1, "帖子不存在");
            }
            if (!str(p, "user_id").equals(req.userId())) {
                return StubServer.fail(1, "只能删除自己的帖子");
            }
            st.remove(POSTS, "posts_id", str(p, "posts_id"));
            st.remove(COMMENTS, "posts_id", str(p, "posts_id"));
            return StubServer.ok("删除成功", null);
        });

        s.route("api-cgi-comment/del", req -> {
            JsonObject c = st.find(COMMENTS, "comment_id", req.param("comment_id", ""));
            if (c == null) {
                return StubServer.fail(1, "评论不存在");
            }
            if (!str(c, "user_id").equals(req.userId())) {
                return StubServer.fail(1, "只能删除自己的评论");
            }
            st.remove(COMMENTS, "comment_id", str(c, "comment_id"));
            return StubServer.ok("删除成功", null);
        });

        // Page 0 is the newest lines, each page in time order (oldest first), page 1 the lines before it...
        s.route("api-cgi-forum/chatlist", req -> {
            List<JsonObject> chats = new ArrayList<>();
            for (JsonElement e : st.table(CHATS)) {
                chats.add(e.getAsJsonObject());
            }
            chats.sort((a, b) -> newerFirst(a, b, "chat_id"));
            List<JsonObject> page = page(chats, req.intParam("page", 0));
            JsonArray rows = new JsonArray();
            for (int i = page.size() - 1; i >= 0; i--) {
                JsonObject c = page.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("chat_id", str(c, "chat_id"));
                row.addProperty("user_id", str(c, "user_id"));
                row.addProperty("position", str(c, "user_id").equals(req.userId()) ? "2" : "1");
                addAuthor(st, req, row, str(c, "user_id"));
                row.addProperty("create_time", str(c, "create_time"));
                row.addProperty("content", str(c, "content"));
                rows.add(row);
            }
            return StubServer.ok(rows);
        });

        s.route("api-cgi-forum/addchat", req -> {
            if (!loggedIn(req)) {
                return StubServer.fail(2, "请先登录");
            }
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return StubServer.fail(1, "内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("chat_id", st.nextId());
            c.addProperty("user_id", req.userId());
            c.addProperty("content", content);
            c.addProperty("create_time", now());
            st.table(CHATS).add(c);
            return StubServer.ok("发送成功", null);
        });

        s.route("api-cgi-forum/delchat", req -> {
            JsonObject c = st.find(CHATS, "chat_id", req.param("chat_id", ""));
            if (c == null) {
                return StubServer.fail(1, "消息不存在");
            }
            if (!str(c, "user_id").equals(req.userId())) {
                return StubServer.fail(1, "只能删除自己的消息");
            }
            st.remove(CHATS, "chat_id", str(c, "chat_id"));
            return StubServer.ok("删除成功", null);
        });

        s.route("api-cgi-upload/image", req -> {
            byte[] bytes = req.fileBytes("filename");
            if (bytes == null || bytes.length == 0) {
                return StubServer.fail(1, "没有收到图片");
            }
            String original = req.fileName("filename");
            int dot = original == null ? -1 : original.lastIndexOf('.');
            String name = st.nextId() + (dot < 0 ? ".jpg" : original.substring(dot).toLowerCase());
            files.put(name, bytes);
            JsonObject data = new JsonObject();
            data.addProperty("image_url", req.baseUrl() + "uploads?name=" + name);
            return StubServer.ok("上传成功", data);
        });

        s.route("uploads", req -> {
            byte[] bytes = files.get(req.param("name", ""));
            return bytes != null ? bytes : StubServer.fail(1, "没有这个文件");
        });
    }

    static JsonArray strip(Store st, Req req, String type) {
        List<JsonObject> posts = st.all(POSTS, "type", type);
        posts.sort((a, b) -> newerFirst(a, b, "posts_id"));
        JsonArray rows = new JsonArray();
        for (JsonObject p : posts) {
            JsonObject row = new JsonObject();
            row.addProperty("posts_id", str(p, "posts_id"));
            row.addProperty("name", str(p, "name"));
            row.addProperty("img_url", url(req, str(p, "img_url")));
            rows.add(row);
        }
        return rows;
    }

    static void addAuthor(Store st, Req req, JsonObject row, String userId) {
        JsonObject u = st.user(userId);
        String nick = u == null ? "" : first(u, "nickname", "nick_name", "name");
        row.addProperty("nick_name", nick.isEmpty() ? "旅居友" + userId : nick);
        row.addProperty("avatar_url", u == null ? "" : url(req, first(u, "avatar_url", "avatar")));
        row.addProperty("p_from", u == null ? "" : first(u, "address"));
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(page, 0) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    static int newerFirst(JsonObject a, JsonObject b, String idKey) {
        int t = str(b, "create_time").compareTo(str(a, "create_time"));
        return t != 0 ? t : Long.compare(Long.parseLong(str(b, idKey)), Long.parseLong(str(a, idKey)));
    }

    static boolean loggedIn(Req req) {
        String id = req.userId();
        return id != null && !id.isEmpty() && !id.equals("0");
    }

    static JsonArray urls(Req req, JsonArray album) {
        JsonArray out = new JsonArray();
        if (album != null) {
            for (JsonElement e : album) {
                out.add(url(req, e.getAsString()));
            }
        }
        return out;
    }

    static String url(Req req, String u) {
        return u == null || u.isEmpty() || u.startsWith("http") ? u : req.baseUrl() + u;
    }

    static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = str(o, k);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static byte[] readFile(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
