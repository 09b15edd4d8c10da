/*
 * Part of the Unity stand-in: the game's side, typed by hand. It starts the server stand-in and
 * GameMainActivity under Robolectric, then reads commands from standard input, one a line, and
 * makes the calls the game's C# makes: `METHOD args...` calls the activity's GarronexSdk,
 * `Class.method args...` a public static method of com.garronex.api. After each command it prints
 * what the game would see: UnitySendMessage, the SDK's log lines, toasts, dialogs and shown views.
 * Also: `press TEXT`, `fill TEXT1 | TEXT2`, `back`, `quit`. `$server` stands for the server's URL.
 * Robolectric runs only inside its JUnit runner, so main() runs this class through JUnitCore.
 * Start: stubs/unity.sh
 */
package stubs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garronex.api.NotifyHelper;
import com.garronex.main.GameMainActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityConsole {
    private static final List<String> TAGS = Arrays.asList("Unity", "FirebaseAnalytics", "AppsFlyer",
            "GarronexSdk", "SDKinit", "signin", "signout", "SDKpay", "JWsdk", "GarroNex", "GameMainActivity");

    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    /** What the program itself prints on System.out. */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private GameMainActivity activity;
    private String serverUrl;
    private int logsSeen;
    private int toastsSeen;
    private Dialog dialog;
    private String dialogText = "";
    private String viewsText = "";
    private boolean finishing;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(UnityConsole.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The servers' threads would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void console() throws Exception {
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        serverUrl = UnityHost.server().url();
        out.println("start> server stand-in at " + serverUrl + "/api (order server " + serverUrl + "/createOrder)");
        activity = UnityHost.launch(serverUrl + "/api");
        out.println("start> GameMainActivity started (onCreate, onStart, onResume)");
        NotifyHelper.setUnityGameObjectName("GameManager");
        out.println("start> NotifyHelper.setUnityGameObjectName(\"GameManager\")");
        report();
        boolean echo = System.console() == null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (echo) {
                out.println("> " + line);
            }
            if (line.equals("quit")) {
                break;
            }
            try {
                run(line.replace("$server", serverUrl));
            } catch (InvocationTargetException e) {
                out.println("error> " + e.getCause());
            } catch (Exception e) {
                out.println("error> " + e);
            }
            UnityHost.settle();
            report();
        }
    }

    /** Runs one command line. */
    private void run(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String word = parts[0];
        String rest = parts.length > 1 ? parts[1].trim() : "";
        if (word.equals("press")) {
            press(unquote(rest));
        } else if (word.equals("fill")) {
            fill(rest.split("\\|"));
        } else if (word.equals("back")) {
            if (shownDialog() == null) {
                out.println("dialog> none shown");
            } else {
                shownDialog().cancel();
            }
        } else if (word.contains(".")) {
            int dot = word.lastIndexOf('.');
            Class<?> type = Class.forName("com.garronex.api." + word.substring(0, dot));
            call(type, null, word.substring(dot + 1), tokens(rest));
        } else {
            call(activity.getGarronexSdk().getClass(), activity.getGarronexSdk(), word, tokens(rest));
        }
    }

    /**
     * Calls the public method of that name and argument count whose parameters take the arguments;
     * trailing callback parameters may be left out.
     */
    private void call(Class<?> type, Object target, String name, List<String> args) throws Exception {
        Exception failure = null;
        for (Method method : type.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (!method.getName().equals(name) || params.length < args.size()
                    || (target == null) != Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Object[] values = new Object[params.length];
            try {
                for (int i = 0; i < values.length; i++) {
                    if (i >= args.size() && (!params[i].isInterface() || params[i] == Map.class)) {
                        throw new NoSuchMethodException(type.getSimpleName() + "." + name + " takes " + params.length + " argument(s)");
                    }
                    values[i] = i < args.size() ? convert(args.get(i), params[i]) : callback(params[i]);
                }
            } catch (Exception e) {
                failure = e;
                continue;
            }
            Object result = method.invoke(target, values);
            if (method.getReturnType() != void.class) {
                out.println("return> " + result);
            }
            return;
        }
        throw failure != null ? failure
                : new NoSuchMethodException(type.getSimpleName() + "." + name + " with " + args.size() + " argument(s)");
    }

    private Object convert(String arg, Class<?> type) throws Exception {
        String text = unquote(arg);
        if (type == String.class || type == Object.class || type == CharSequence.class) {
            return text;
        } else if (type == int.class || type == Integer.class) {
            return Integer.parseInt(text);
        } else if (type == long.class || type == Long.class) {
            return Long.parseLong(text);
        } else if (type == float.class || type == Float.class) {
            return Float.parseFloat(text);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text);
        } else if (type == JSONObject.class) {
            return new JSONObject(text);
        } else if (type == Map.class) {
            JSONObject json = new JSONObject(text);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
            return map;
        } else if (type.isInterface()) {
            return callback(type);
        }
        throw new IllegalArgumentException("cannot pass " + arg + " as " + type.getSimpleName());
    }

    /** A callback that prints each call it gets and returns an empty value. */
    private Object callback(final Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
                }
                StringBuilder line = new StringBuilder("call> " + type.getSimpleName() + "." + method.getName() + "(");
                for (int i = 0; args != null && i < args.length; i++) {
                    line.append(i > 0 ? ", " : "").append(args[i] instanceof String ? "\"" + args[i] + "\"" : args[i]);
                }
                out.println(line.append(")"));
                Class<?> r = method.getReturnType();
                if (r == boolean.class) {
                    return false;
                } else if (r == int.class || r == Integer.class) {
                    return 0;
                } else if (r == long.class) {
                    return 0L;
                } else if (r == float.class) {
                    return 0f;
                } else if (r == double.class) {
                    return 0d;
                } else if (r == short.class) {
                    return (short) 0;
                } else if (r == byte.class) {
                    return (byte) 0;
                } else if (r == char.class) {
                    return (char) 0;
                }
                return null;
            }
        });
    }

    /** Splits arguments: "quoted text", {JSON objects} and bare words. */
    private static List<String> tokens(String text) {
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            int start = i;
            if (c == '"') {
                i++;
                while (i < text.length() && text.charAt(i) != '"') {
                    i += text.charAt(i) == '\\' ? 2 : 1;
                }
                i++;
            } else if (c == '{') {
                int depth = 0;
                boolean quoted = false;
                for (; i < text.length(); i++) {
                    char d = text.charAt(i);
                    if (quoted) {
                        if (d == '\\') {
                            i++;
                        } else if (d == '"') {
                            quoted = false;
                        }
                    } else if (d == '"') {
                        quoted = true;
                    } else if (d == '{') {
                        depth++;
                    } else if (d == '}' && --depth == 0) {
                        i++;
                        break;
                    }
                }
            } else {
                while (i < text.length() && !Character.isWhitespace(text.charAt(i))) {
                    i++;
                }
            }
            tokens.add(text.substring(start, Math.min(i, text.length())));
        }
        return tokens;
    }

    private static String unquote(String text) {
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
        }
        return text;
    }

    private static Dialog shownDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }

    /** Clicks the button, list entry or view with that text, in the shown dialog or else over the game. */
    private void press(String text) {
        Dialog shown = shownDialog();
        View root = shown != null ? shown.getWindow().getDecorView() : activity.getWindow().getDecorView();
        if (!press(root, text)) {
            out.println("error> nothing to press named \"" + text + "\"");
        }
    }

    private boolean press(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View item = adapter.getView(i, null, list);
                if (text.equals(itemText(adapter, i, item))) {
                    list.performItemClick(item, i, adapter.getItemId(i));
                    return true;
                }
            }
            return false;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners() || v.isClickable()) {
                    return v.performClick();
                }
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (press(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Fills the shown dialog's text fields in order. */
    private void fill(String[] texts) {
        Dialog shown = shownDialog();
        if (shown == null) {
            out.println("dialog> none shown");
            return;
        }
        List<EditText> fields = new ArrayList<>();
        editTexts(shown.getWindow().getDecorView(), fields);
        for (int i = 0; i < texts.length && i < fields.size(); i++) {
            fields.get(i).setText(unquote(texts[i].trim()));
        }
        if (texts.length > fields.size()) {
            out.println("error> the dialog has " + fields.size() + " text field(s)");
        }
    }

    private static void editTexts(View view, List<EditText> fields) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        } else if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                editTexts(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    /** Prints what appeared since the last report. */
    private void report() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = logsSeen; i < logs.size(); i++) {
            ShadowLog.LogItem item = logs.get(i);
            if (item.tag.equals("Unity")) {
                out.println("unity> " + item.msg);
            } else if (TAGS.contains(item.tag) || item.type >= Log.ERROR) {
                out.println("log> " + (item.type >= Log.ERROR ? "E " : "") + item.tag + ": " + item.msg.replace("\n", "\n     ")
                        + (item.throwable != null ? " (" + item.throwable + ")" : ""));
            }
        }
        logsSeen = logs.size();
        if (printed.size() > 0) {
            for (String line : printed.toString(StandardCharsets.UTF_8).split("\n")) {
                out.println("stdout> " + line);
            }
            printed.reset();
        }
        int toasts = ShadowToast.shownToastCount();
        if (toasts > toastsSeen) {
            out.println("toast> " + ShadowToast.getTextOfLatestToast()
                    + (toasts - toastsSeen > 1 ? " (and " + (toasts - toastsSeen - 1) + " earlier)" : ""));
        }
        toastsSeen = toasts;
        Dialog shown = shownDialog();
        String text = shown == null ? "" : describe(shown.getWindow().getDecorView()).trim();
        if (shown == null && dialog != null) {
            out.println("dialog> (closed)");
        } else if (shown != null && (shown != dialog || !text.equals(dialogText))) {
            out.println("dialog> " + shown.getClass().getSimpleName() + ": " + text);
        }
        dialog = shown;
        dialogText = text;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        StringBuilder views = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            views.append(describe(content.getChildAt(i)));
        }
        if (!views.toString().equals(viewsText)) {
            out.println("view> " + (content.getChildCount() == 0 ? "(none over the game)" : views.toString().trim()));
        }
        viewsText = views.toString();
        if (activity.isFinishing() && !finishing) {
            out.println("activity> GameMainActivity finishing");
        }
        finishing = activity.isFinishing();
    }

    /** The texts of a view tree: plain text, [button], <field hint: text>, - list item, web: URL. */
    private static String describe(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof WebView) {
            return " web: " + ((WebView) view).getUrl();
        }
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            StringBuilder items = new StringBuilder();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                items.append(" - ").append(itemText(adapter, i, adapter.getView(i, null, (ViewGroup) view)));
            }
            return items.toString();
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            return " <" + (field.getHint() != null ? field.getHint() : "") + ": " + field.getText() + ">";
        }
        if (view instanceof Button) {
            return " [" + ((Button) view).getText() + "]";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? " " + text.toString().replace("\n", " / ") : "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(describe(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static String itemText(Adapter adapter, int position, View item) {
        Object value = adapter.getItem(position);
        if (value instanceof CharSequence) {
            return value.toString();
        }
        return describe(item).trim();
    }
}
