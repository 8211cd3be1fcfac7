/*
 * Routes view and list events to handler methods that are looked up by name when each event
 * happens. The builder methods record one name per event kind, and each callback passes its
 * arguments to invoke with a fixed list of parameter types. A failed lookup or call is printed and
 * yields null, so a click does nothing and a long click reports false.
 */
package com.veltatro.View.ioc;

import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * Calls the named method of the handler by reflection: click and longClick pass (View), itemClick
 * and itemLongClick pass (AdapterView, View, int, long). The long-click forms return the method's
 * boolean, or false when it returns none.
 */
public class IocEventListener implements View.OnClickListener, View.OnLongClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private final Object handler;
    private String clickMethod;
    private String longClickMethod;
    private String itemClickMethod;
    private String itemLongClickMethod;

    public IocEventListener(Object handler) {
        this.handler = handler;
    }

    public IocEventListener click(String method) {
        this.clickMethod = method;
        return this;
    }

    public IocEventListener longClick(String method) {
        this.longClickMethod = method;
        return this;
    }

    public IocEventListener itemClick(String method) {
        this.itemClickMethod = method;
        return this;
    }

    public IocEventListener itemLongClick(String method) {
        this.itemLongClickMethod = method;
        return this;
    }

    @Override
    public void onClick(View v) {
        invoke(clickMethod, new Class<?>[]{View.class}, v);
    }

    @Override
    public boolean onLongClick(View v) {
        // Boolean.TRUE.equals turns a void method's null, a false result and any failure alike
        // into false.
        return Boolean.TRUE.equals(invoke(longClickMethod, new Class<?>[]{View.class}, v));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The handler must declare exactly (AdapterView, View, int, long), with primitive int and
        // long.
        invoke(itemClickMethod, new Class<?>[]{AdapterView.class, View.class, int.class, long.class},
                parent, view, position, id);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return Boolean.TRUE.equals(invoke(itemLongClickMethod,
                new Class<?>[]{AdapterView.class, View.class, int.class, long.class},
                parent, view, position, id));
    }

    private Object invoke(String methodName, Class<?>[] types, Object... args) {
        try {
            // getDeclaredMethod finds only methods declared on the handler's own class, not
            // inherited ones. A name that was never set makes it throw, and the catch absorbs
            // that.
            Method method = handler.getClass().getDeclaredMethod(methodName, types);
            // Allows private handler methods to be called.
            method.setAccessible(true);
            return method.invoke(handler, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
