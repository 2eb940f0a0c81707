/*
 * A single cursor walks the string: declarations and comments are skipped between top-level
 * elements, and each element parses its attributes, text and children into its parent object by
 * recursion, differing from org.json's own parser at the points noted below.
 */
package org.json;

/**
 * Stand-in for org.json's XML.toJSONObject. Android's org.json has no XML class, and the served
 * org.json:json can't run beside the platform's org.json (its XMLTokener needs a
 * JSONTokener(Reader) constructor the platform lacks). Same mapping: an element becomes a key; an
 * element with attributes or children a JSONObject (its text under "content"), otherwise its
 * text; repeated elements a JSONArray; text that reads as a number or boolean becomes one (not
 * with a leading zero, such as "0015").
 */
public class XML {

    public static JSONObject toJSONObject(String string) throws JSONException {
        JSONObject root = new JSONObject();
        Parser p = new Parser(string);
        p.skipMisc();
        while (p.pos < p.s.length()) {
            p.element(root);
            p.skipMisc();
        }
        return root;
    }

    public static Object stringToValue(String string) {
        if ("".equals(string)) {
            return string;
        }
        if ("true".equalsIgnoreCase(string)) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(string)) {
            return Boolean.FALSE;
        }
        if ("null".equalsIgnoreCase(string)) {
            return JSONObject.NULL;
        }
        char c = string.charAt(0);
        if ((c >= '0' && c <= '9') || c == '-') {
            int d = c == '-' ? 1 : 0;
            if (string.length() > d + 1 && string.charAt(d) == '0' && Character.isDigit(string.charAt(d + 1))) {
                return string;
            }
            try {
                if (string.indexOf('.') >= 0 || string.indexOf('e') >= 0 || string.indexOf('E') >= 0) {
                    Double v = Double.valueOf(string);
                    return v.isInfinite() || v.isNaN() ? string : v;
                }
                java.math.BigInteger v = new java.math.BigInteger(string);
                if (v.bitLength() <= 31) {
                    return v.intValue();
                }
                return v.bitLength() <= 63 ? (Object) v.longValue() : v;
            } catch (NumberFormatException e) {
                return string;
            }
        }
        return string;
    }

    private static final class Parser {
        final String s;
        int pos;

        Parser(String s) {
            this.s = s;
        }

        private JSONException error(String message) {
            return new JSONException(message + " at " + pos);
        }

        private void skipSpace() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        /** whitespace, comments, declarations and processing instructions */
        void skipMisc() throws JSONException {
            while (true) {
                skipSpace();
                if (s.startsWith("<?", pos)) {
                    pos = close("?>");
                } else if (s.startsWith("<!--", pos)) {
                    pos = close("-->");
                } else if (s.startsWith("<!", pos)) {
                    // A declaration ends at its first '>', so a DOCTYPE with an internal subset is
                    // cut short here, whereas org.json's parser counts nested angle brackets to
                    // find its end.
                    pos = close(">");
                } else {
                    return;
                }
            }
        }

        private int close(String end) throws JSONException {
            int i = s.indexOf(end, pos);
            if (i < 0) {
                throw error("unclosed " + end);
            }
            return i + end.length();
        }

        private String name() throws JSONException {
            int start = pos;
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (Character.isWhitespace(c) || c == '>' || c == '/' || c == '=') {
                    break;
                }
                pos++;
            }
            if (start == pos) {
                throw error("name expected");
            }
            return s.substring(start, pos);
        }

        /** parses one element at pos and accumulates it into parent */
        void element(JSONObject parent) throws JSONException {
            if (pos >= s.length() || s.charAt(pos) != '<') {
                throw error("'<' expected");
            }
            pos++;
            String tag = name();
            JSONObject obj = new JSONObject();
            boolean complex = false;
            while (true) {
                skipSpace();
                if (pos >= s.length()) {
                    throw error("unclosed tag " + tag);
                }
                char c = s.charAt(pos);
                if (c == '/') {
                    if (!s.startsWith("/>", pos)) {
                        throw error("'/>' expected");
                    }
                    pos += 2;
                    parent.accumulate(tag, complex ? obj : "");
                    return;
                }
                if (c == '>') {
                    pos++;
                    break;
                }
                String attr = name();
                skipSpace();
                // An attribute with no '=' is an error here, whereas org.json's parser accepts it
                // and stores an empty string for it.
                if (pos >= s.length() || s.charAt(pos) != '=') {
                    throw error("'=' expected");
                }
                pos++;
                skipSpace();
                char q = pos < s.length() ? s.charAt(pos) : 0;
                if (q != '"' && q != '\'') {
                    throw error("quoted value expected");
                }
                int end = s.indexOf(q, pos + 1);
                if (end < 0) {
                    throw error("unclosed value");
                }
                obj.accumulate(attr, stringToValue(unescape(s.substring(pos + 1, end))));
                pos = end + 1;
                complex = true;
            }
            StringBuilder text = new StringBuilder();
            while (true) {
                if (pos >= s.length()) {
                    throw error("unclosed element " + tag);
                }
                if (s.startsWith("</", pos)) {
                    pos += 2;
                    String endTag = name();
                    if (!endTag.equals(tag)) {
                        throw error("mismatched " + endTag);
                    }
                    skipSpace();
                    pos = close(">");
                    break;
                } else if (s.startsWith("<![CDATA[", pos)) {
                    int end = s.indexOf("]]>", pos);
                    if (end < 0) {
                        throw error("unclosed CDATA");
                    }
                    // CDATA joins the surrounding text and is trimmed and converted along with it,
                    // whereas org.json keeps CDATA as a separate, unconverted string under
                    // content.
                    text.append(s, pos + 9, end);
                    pos = end + 3;
                } else if (s.startsWith("<!--", pos)) {
                    pos = close("-->");
                } else if (s.charAt(pos) == '<') {
                    element(obj);
                    complex = true;
                } else {
                    int end = s.indexOf('<', pos);
                    if (end < 0) {
                        end = s.length();
                    }
                    // Text runs that child elements separate are joined into one value, so
                    // "<a>x<b/>y</a>" gives content "xy", whereas org.json stores each run and
                    // gives ["x","y"].
                    text.append(unescape(s.substring(pos, end)));
                    pos = end;
                }
            }
            String content = text.toString().trim();
            if (!complex) {
                parent.accumulate(tag, stringToValue(content));
            } else {
                if (content.length() > 0) {
                    obj.accumulate("content", stringToValue(content));
                }
                parent.accumulate(tag, obj);
            }
        }

        private static String unescape(String t) {
            if (t.indexOf('&') < 0) {
                return t;
            }
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < t.length(); i++) {
                char c = t.charAt(i);
                int semi = c == '&' ? t.indexOf(';', i) : -1;
                if (semi < 0) {
                    b.append(c);
                    continue;
                }
                String e = t.substring(i + 1, semi);
                if (e.equals("amp")) {
                    b.append('&');
                } else if (e.equals("lt")) {
                    b.append('<');
                } else if (e.equals("gt")) {
                    b.append('>');
                } else if (e.equals("quot")) {
                    b.append('"');
                } else if (e.equals("apos")) {
                    b.append('\'');
                } else if (e.startsWith("#x")) {
                    b.append((char) Integer.parseInt(e.substring(2), 16));
                } else if (e.startsWith("#")) {
                    b.append((char) Integer.parseInt(e.substring(1)));
                } else {
                    b.append('&').append(e).append(';');
                }
                i = semi;
            }
            return b.toString();
        }
    }
}
