/*
 * Implements many single-method callback interfaces in one class, with the target object and kind
 * code set at construction deciding what each call does. Menu callbacks forward to a menu
 * presenter or an action menu view, action bar callbacks act on an activity's action bar, f closes
 * a drawer view, and q applies window insets to one of several layouts. Other methods delegate to
 * a data store, an error-handling function, a serializer config or a synchronized set. Only g, n
 * and q switch on kind; every other method casts target to the type it expects, so callers must
 * invoke only the methods that match the target they supplied.
 */
package app.ui;

import a2.i_2;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.u0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m3_2;
import androidx.appcompat.widget.n;
import androidx.appcompat.widget.q3_2;
import androidx.appcompat.widget.q_2;
import androidx.appcompat.widget.y0_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.datastore.core.CorruptionException;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.j0_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.navigation.r_2;

import h1.g_2;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.obmetra.unit_converter.MainActivity;
import jp.obmetra.unit_converter.MenuActivity;
import jp.obmetra.unit_converter.R;

import k.d0_2;
import k.j_2;
import k.l_2;
import k.w_2;

import o4.l1_2;

import q0.s_2;
import q0.x1_2;
import q0.z1_2;

import q6.e_2;

import r0.t_2;

import w5.d_2;

import z0.h_2;

public class MultiTargetListener implements z0.a_2, androidx.appcompat.app.b_2, w_2,
        j_2, y0_2, s_2, h_2, com.google.android.material.button.a_2, com.google.android.material.internal.h_2, t_2 {
    public volatile static MultiTargetListener instance;
    /**
     * The object every callback acts on; its runtime type must match the methods called, or the
     * casts fail.
     */
    public Object target;
    /**
     * Chooses the branch in g, n and q, and decides what the int-only constructor puts in target.
     */
    public final int kind;

    public MultiTargetListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 25 leaves target null; any other kind starts with an empty HashSet, which
     * getUnmodifiableSet later reads.
     */
    public MultiTargetListener(int kind) {
        this.kind = kind;
        switch (kind) {
            case 25 -> {
                return;
            }
            default -> target = new HashSet<>();
        }
    }

    /**
     * Kind 27; the edit text is passed with its message to l1_2.j before being wrapped in i_2.
     */
    public MultiTargetListener(EditText editText) {
        kind = 27;
        l1_2.j(editText, "editText cannot be null");
        target = new i_2(editText);
    }

    public MultiTargetListener(TextView textView) {
        kind = 28;
        l1_2.j(textView, "textView cannot be null");
        target = new g_2(textView);
    }

    /**
     * Kind 20 keeps the group's overlay, not the group itself.
     */
    public MultiTargetListener(ViewGroup target) {
        kind = 20;
        this.target = target.getOverlay();
    }

    private void acceptMenu(l_2 menu) {}

    private void ignoreMenu(l_2 menu) {}

    @Override
    public void a(l_2 menu, boolean z) {
        if (menu instanceof d0_2) {
            ((d0_2) menu).z.k().c(false);
        }
        w_2 callback = ((n) target).k;
        if (callback != null) {
            callback.a(menu, z);
        }
    }

    @Override
    public void b(int i) {
        ActionBar ab;
        if ((ab = ((Activity) target).getActionBar()) != null) {
            ab.setHomeActionContentDescription(i);
        }
    }

    @Override
    public boolean c(l_2 menu) {
        n presenter = (n) target;
        if (menu == presenter.i) {
            return false;
        }
        presenter.E = ((d0_2) menu).A.a;
        w_2 callback = presenter.k;
        if (callback != null) {
            return callback.c(menu);
        }

        return false;
    }

    @Override
    public Context h() {
        Activity activity = (Activity) target;
        ActionBar a = activity.getActionBar();
        return a != null ? a.getThemedContext() : activity;
    }

    @Override
    public void i(int n) {
    }

    @Override
    public void j(int n) {
    }

    @Override
    public void m(int n, float f) {
    }

    @Override
    public e_2 o() {
        return ((h_2) target).o();
    }

    @Override
    public boolean k() {
        ActionBar a = ((Activity) target).getActionBar();
        return a != null && (a.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Override
    public Drawable p() {
        final TypedArray a = h().obtainStyledAttributes(
                null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
        final Drawable upDrawable = a.getDrawable(0);
        a.recycle();
        return upDrawable;
    }

    @Override
    public Object l(e6.p_2 transform, d_2 continuation) {
        c1.c_2 update = new c1.c_2(transform, null);
        return ((h_2) target).l(update, continuation);
    }

    @Override
    public Object d(CorruptionException th) {
        e6.l_2 handler = (e6.l_2) target;
        return handler.k(th);
    }

    @Override
    public void e(Drawable upDrawable, int contentDescRes) {
        ActionBar a;
        // Both setters are skipped when the activity has no action bar.
        if ((a = ((Activity) target).getActionBar()) != null) {
            a.setHomeAsUpIndicator(upDrawable);
            a.setHomeActionContentDescription(contentDescRes);
        }
    }

    @Override
    public boolean f(View drawerView) {
        DrawerLayout drawerLayout = (DrawerLayout) target;
        if (DrawerLayout.o(drawerView) && drawerLayout.j(drawerView) != 2) {
            drawerLayout.c(drawerView, true);
            return true;
        }
        return false;
    }

    @Override
    public boolean g(l_2 menu, MenuItem menuItem) {
        switch (kind) {
            case 6: {
                q_2 listener = ((ActionMenuView) target).G;
                boolean b = false;
                if (listener != null) {
                    Toolbar v8Server = ((m3_2) listener).g;
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so entries added or
                    // removed during the loop don't disturb it.
                    Iterator iterator = ((CopyOnWriteArrayList) v8Server.M.i).iterator();
                    boolean b2 = false;
                    while (iterator.hasNext()) {
                        if (((j0_2) iterator.next()).a.o(menuItem)) {
                            b2 = true;
                            break;
                        }
                    }
                    if (b2) {
                        return true;
                    }
                    q3_2 menuCallback = v8Server.O;
                    if (menuCallback != null) {
                        return ((u0_2) menuCallback).g.f.onMenuItemSelected(0, menuItem);
                    }
                    return b;
                }
                break;
            }

            case 21: {
                return false;
            }
            default: {
                break;
            }
        }
        return false;
    }

    @Override
    public void n(l_2 menu) {
        switch (kind) {
            case 6: {
                j_2 callback = ((ActionMenuView) target).B;
                if (callback != null) {
                    callback.n(menu);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public z1_2 q(View v, z1_2 insets) {
        switch (kind) {
            case 13: {
                CoordinatorLayout parentInstanceofofRoot = (CoordinatorLayout) target;
                // Work and relayout happen only when the insets differ from the ones stored last
                // time.
                if (!Objects.equals(parentInstanceofofRoot.t, insets)) {
                    parentInstanceofofRoot.t = insets;
                    // u records whether the top inset d() is positive; the layout skips drawing
                    // unless that holds or it has a background.
                    boolean b = insets.d() > 0;
                    parentInstanceofofRoot.u = b;
                    parentInstanceofofRoot.setWillNotDraw(!b && parentInstanceofofRoot.getBackground() == null);
                    x1_2 insetsImpl = insets.a;
                    // Children see the insets only while they are not yet consumed.
                    if (!insetsImpl.m()) {
                        for (int i = 0, lastChildInstanceofof = parentInstanceofofRoot.getChildCount(); i < lastChildInstanceofof; i++) {
                            View child = parentInstanceofofRoot.getChildAt(i);
                            if (child.getFitsSystemWindows()) {
                                androidx.coordinatorlayout.widget.c_2 params =
                                        (androidx.coordinatorlayout.widget.c_2) child.getLayoutParams();
                                // A child's behavior gets the insets first; it stops the pass
                                // once it consumes them.
                                if (params.a != null) {
                                    insets = params.a.onApplyWindowInsets(parentInstanceofofRoot, child, insets);
                                    if (insets.a.m()) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    parentInstanceofofRoot.requestLayout();
                }
                return insets;
            }
            case 15: {
                AppBarLayout babarMain = (AppBarLayout) target;
                // Keep the insets only when fitting system windows
                z1_2 newInsets = babarMain.getFitsSystemWindows() ? insets : null;
                // Stored insets are null when the bar doesn't fit system windows, so switching
                // that flag also counts as a change.
                if (!Objects.equals(babarMain.m, newInsets)) {
                    babarMain.m = newInsets;
                    // Draws only when B is set and the top inset is positive.
                    babarMain.setWillNotDraw(!(babarMain.B != null && babarMain.getTopInset() > 0));
                    babarMain.requestLayout();
                }
                return insets;
            }
            case 16: {
                CollapsingToolbarLayout collframeLayout = (CollapsingToolbarLayout) target;
                z1_2 newInsets = collframeLayout.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(collframeLayout.G, newInsets)) {
                    collframeLayout.G = newInsets;
                    collframeLayout.requestLayout();
                }

                // Unlike the app bar case, this returns insets.a.c() rather than the insets it was
                // given.
                return insets.a.c();
            }
            default: {
                ScrimInsetsFrameLayout scrimMain = (ScrimInsetsFrameLayout) target;
                if (scrimMain.h == null) {
                    // The Rect is created lazily on the first insets and then reused.
                    scrimMain.h = new Rect();
                }
                // Fills the Rect in left, top, right, bottom order from b, d, c and a of the
                // insets.
                scrimMain.h.set(
                        insets.b(),
                        insets.d(),
                        insets.c(),
                        insets.a()
                );
                // The insets are handed to the layout's e() after the Rect is filled.
                scrimMain.e(insets);
                x1_2 lastCurrentInstance = insets.a;
                // Skips drawing when j() equals i0.c_2.e or no g is set.
                scrimMain.setWillNotDraw(lastCurrentInstance.j().equals(i0.c_2.e) ||
                        scrimMain.g == null);
                scrimMain.postInvalidateOnAnimation();
                return lastCurrentInstance.c();

            }

        }
    }

    public String serialize(Object obj) {
        StringWriter sw = new StringWriter();
        try {
            final a5.d_2 config = (a5.d_2) target;
            // Builds the a5.e_2 writer over the StringWriter from the four settings of the a5.d_2
            // config held in target.
            a5.e_2 serializer = new a5.e_2(
                    sw, config.a, config.b, config.c, config.d
            );
            serializer.h(obj);
            // j() runs and b is flushed after h(obj) so that all output reaches the StringWriter
            // before it is read.
            serializer.j();
            serializer.b.flush();
        } catch (IOException e) {
            // Ignore, not thrown.
        }
        return sw.toString();
    }

    public Set getUnmodifiableSet() {
        // Locks the set only while wrapping it; the result is a read-only view of the same set and
        // reflects later changes. Requires a kind other than 25, since kind 25 leaves target null.
        synchronized ((HashSet) target) {
            return Collections.unmodifiableSet((HashSet) target);
        }
    }

}
