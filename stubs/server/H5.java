// Stand-in for the app's own server (which can't be had): the H5 pages the app opens (texts, articles, shares, help, the article editor).
package server;

class H5 {
    static final String EDITOR = "<input id=t placeholder='请输入标题' style='width:100%;font-size:18px;border:0;padding:8px 0'>"
            + "<div id=c contenteditable style='min-height:300px;outline:0'></div><button onclick='android.pickImage()'>插入图片</button><script>"
            + "var t=document.getElementById('t'),c=document.getElementById('c');"
            + "function ch(){android.titleChangeListener(t.value,c.innerHTML)}t.oninput=ch;c.oninput=ch;"
            + "function setTitle(s){t.value=s;ch()}function setContent(s){c.innerHTML=s;ch()}"
            + "function saveUrl(s){s.split(',').forEach(function(u){if(u){var i=document.createElement('img');i.src=u;i.style.maxWidth='100%';c.appendChild(i)}});ch()}"
            + "function saveContent(){return btoa(unescape(encodeURIComponent(c.innerHTML)))}</script>";

    static String page(Db db, String page, ChainServer.Req r) {
        String title, body;
        switch (page) {
            case "edit":
                return html("编辑文章", EDITOR);
            case "configtext":
                J t = db.cat.<J>l("texts").stream().filter(x -> x.s("key").equals(r.p("key"))).findFirst().orElse(null);
                if (t == null) return null;
                title = t.s("textName");
                body = t.s("textContent");
                break;
            case "help":
            case "activity":
                J h = db.cat.<J>l(page.equals("help") ? "help" : "activities").stream().filter(x -> x.s("id").equals(r.p("id"))).findFirst().orElse(null);
                if (h == null) return null;
                title = h.s("helpName") + h.s("title");
                body = h.s("content");
                break;
            case "article":
            case "share":
                J c = db.get(r.p("id"), "post", "art", "qa");
                if (c == null || !db.live(c)) return null;
                title = c.s("title");
                body = c.s("content") + (c.s("images").isEmpty() ? "" : c.s("images").replaceAll("([^,]+),?", "<img src='$1' style='max-width:100%'>"));
                break;
            default:
                return null;
        }
        return html(title, "<h2>" + esc(title) + "</h2>" + (body.contains("<") ? body : "<p>" + esc(body).replace("\n", "<br>") + "</p>"));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width,initial-scale=1'><title>"
                + esc(title) + "</title></head><body style='font-family:sans-serif;padding:12px'>" + body + "</body></html>";
    }
}
