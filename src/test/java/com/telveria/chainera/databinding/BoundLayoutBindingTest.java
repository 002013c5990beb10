/*
 * Checks under Robolectric that the layouts' data-binding classes inflate, expose their views by
 * id, and pass a click listener set on a binding through to its views, including views inside an
 * included title layout. Each test gets a fresh HostActivity from setUp and then either binds a
 * layout with DataBindingUtil or asks DataBinderMapperImpl directly. The last test walks every
 * R.layout field by reflection and checks that each layout the mapper knows inflates to a binding
 * class whose name is built from the layout name.
 */
package com.telveria.chainera.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telveria.chainera.DataBinderMapperImpl;
import com.telveria.chainera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoundLayoutBindingTest {

    /**
     * setTheme runs before super.onCreate so the app theme is already in place when AppCompat sets
     * up the window and when the bound layouts are inflated.
     */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private HostActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it has a content frame
        // that setContentView can bind into.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void setContentViewBindsViewsAndExecutePendingBindingsAppliesTheListener() {
        ActivityAboutUsBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_about_us);

        assertTrue(binding instanceof ActivityAboutUsBindingImpl);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The bound root must be the first child of android.R.id.content, and getBinding on that
        // root must return this same binding object.
        assertSame(content.getChildAt(0), binding.getRoot());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertEquals(R.id.tv_version, binding.tvVersion.getId());
        assertEquals(R.id.recyclerview, binding.recyclerview.getId());

        List<Integer> clicked = new ArrayList<>();
        binding.setOnClickListener(v -> clicked.add(v.getId()));
        // Setting the listener only marks the binding dirty; executePendingBindings applies it, so
        // clicks made before that call would not reach the list.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());

        // The listener receives the clicked view, so the list holds ids in click order;
        // iv_title_back belongs to the included title binding, yet its click reaches the listener
        // set on the outer binding.
        binding.tvPrivacy.performClick();
        binding.ivLogo.performClick();
        binding.title.ivTitleBack.performClick();
        assertEquals(Arrays.asList(R.id.tv_privacy, R.id.iv_logo, R.id.iv_title_back), clicked);
    }

    @Test
    public void includedTitleIsBoundUnderTheIncludeIdAndRebindsOnTheMainLooper() {
        ActivityCompanyAuthBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_company_auth);

        assertTrue(binding.title instanceof LayoutTitleBindingImpl);
        // When included, the title layout's root takes the id of the include tag, R.id.title, and
        // that root is also the flContent view.
        assertEquals(R.id.title, binding.title.getRoot().getId());
        assertSame(binding.title.getRoot(), binding.title.flContent);
        assertSame(binding.title.tvTitle, binding.getRoot().findViewById(R.id.tv_title));

        List<Integer> clicked = new ArrayList<>();
        binding.setOnClickListener(v -> clicked.add(v.getId()));
        // No executePendingBindings here: idling the main looper runs the rebind the binding has
        // queued, which is why hasPendingBindings is false afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
        binding.title.ivTitleBack.performClick();
        binding.tvSubmit.performClick();
        assertEquals(Arrays.asList(R.id.iv_title_back, R.id.tv_submit), clicked);
    }

    @Test
    public void mapperResolvesTagsAndBindersInBothDispatchHalves() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Tags take the form "layout/<name>_0"; a tag the mapper does not know resolves to 0.
        assertEquals(R.layout.activity_about_us, mapper.getLayoutId("layout/activity_about_us_0"));
        assertEquals(R.layout.layout_title, mapper.getLayoutId("layout/layout_title_0"));
        assertEquals(0, mapper.getLayoutId("layout/not_a_layout_0"));

        View about = inflater.inflate(R.layout.activity_about_us, null);
        assertTrue(mapper.getDataBinder(null, about, R.layout.activity_about_us) instanceof ActivityAboutUsBindingImpl);
        View title = inflater.inflate(R.layout.layout_title, null);
        assertTrue(mapper.getDataBinder(null, title, R.layout.layout_title) instanceof LayoutTitleBindingImpl);
    }

    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws IllegalAccessException {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failures = new ArrayList<>();
        int mapped = 0;
        // R.layout fields are static ints, so getInt(null) reads each layout id without an
        // instance.
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            int layoutId = field.getInt(null);
            // A layout counts as data-bound only when its "_0" tag resolves back to its own id;
            // any other layout is skipped and not counted.
            if (mapper.getLayoutId("layout/" + name + "_0") != layoutId) {
                continue;
            }
            mapped++;
            StringBuilder expected = new StringBuilder();
            // Builds the expected class name by capitalising each underscore-separated part, e.g.
            // activity_about_us gives ActivityAboutUs, then BindingImpl, giving
            // ActivityAboutUsBindingImpl.
            for (String part : name.split("_")) {
                expected.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            expected.append("BindingImpl");
            // Failures are collected instead of asserted one by one, so a single run lists every
            // broken layout; LinkageError covers class-loading problems that RuntimeException
            // would not.
            try {
                // Passing attachToParent false lets the FrameLayout supply layout params without
                // the view being added to it.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                binding.executePendingBindings();
                if (!binding.getClass().getSimpleName().contentEquals(expected)) {
                    failures.add(name + " -> " + binding.getClass().getSimpleName());
                }
            } catch (RuntimeException | LinkageError e) {
                failures.add(name + " -> " + e);
            }
        }
        // Runs any rebinding posted to the main looper during the loop before the results are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The failure list is the assertion message, so each broken layout name appears in the
        // report.
        assertEquals(failures.toString(), 0, failures.size());
        // The count of data-bound layouts is pinned at 88, so adding or removing one means
        // updating this number.
        assertEquals(88, mapped);
    }
}
