/*
 * Walks the user through a list of permissions, one ViewPager2 page at a time, with a row of dots
 * marking the current page. The view model is resolved lazily through ViewModelLazy. onCreate
 * builds the binding and registers one permission-request launcher per permission, keyed by its
 * action. It then sizes the dot array to the current list length, observes the permission list,
 * and connects pager changes and the view model's currentPage to their observers. updateDots
 * rebuilds every dot and highlights the one at the given position, so it needs the dot array
 * created in onCreate. Binding, dot array and launcher map are all shared state set up in
 * onCreate.
 */
package com.ralnetix.protect.anti_theft.presentation.view;

import adapters.PermissionListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import functions.ValueListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import di.ActivityInjectionListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.antitheft.toggle.ActivityPropertyGetter;
import app.antitheft.toggle.ObserverDelegate;
import app.antitheft.toggle.PageSelectedObserver;

import models.PermissionInfo;

import pager.PageChangeCallback;

import results.ResultCallback;

import app.device.AppUtils;

import viewmodels.PermissionsViewModel;

import walkthrough.WalkthroughBinding;

public final class PermissionsWalkthroughActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public static final int $stable = 0;
    public SavedStateHandleHolder componentHelper;
    public volatile ActivityComponentManager componentManager;
    public WalkthroughBinding binding;
    public PermissionListAdapter factory;
    /**
     * Maps each permission action to its launcher; created anew in each onCreate.
     */
    public LinkedHashMap permissionLaunchers;
    /**
     * Its length is fixed in onCreate from the permission count at that moment; updateDots refills
     * the slots but never resizes the array.
     */
    public TextView[] dots;
    public int currentPosition;
    public final Object lock = new Object();
    public boolean injected = false;
    /**
     * Final and created in the constructor, so the view model is looked up only on first use.
     */
    public final Lazy<PermissionsViewModel> viewModelLazy;

    public PermissionsWalkthroughActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener(this, 9));
        // The integer picks which property each getter returns; by ViewModelLazy's parameter
        // order, getter 1 supplies the store, getter 2 the factory and getter 0 the creation
        // extras.
        ActivityPropertyGetter extrasProducer = new ActivityPropertyGetter(this, 0);
        KClass<PermissionsViewModel> viewModelClass = Reflection.getOrCreateKotlinClass(PermissionsViewModel.class);
        ActivityPropertyGetter storeProducer = new ActivityPropertyGetter(this, 1);
        ActivityPropertyGetter factoryProducer = new ActivityPropertyGetter(this, 2);
        // Lazily resolves the view model from the class and the three producers.
        Lazy<PermissionsViewModel> lazy = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.viewModelLazy = lazy;
    }

    /**
     * The first call creates or retrieves the view model; later calls return the same instance.
     */
    public final PermissionsViewModel getViewModel() {
        return (PermissionsViewModel) this.viewModelLazy.getValue();
    }

    public final void onCreateBase(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.componentHelper = this.componentManager().getSavedStateHandleHolder();
            if (this.componentHelper.isInvalid()) {
                this.componentHelper.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    /**
     * Rebuilds the indicator from scratch: it removes all dots, creates one new dot per array slot
     * and then recolours the one at currentPosition. currentPosition must lie in 0..length-1. For
     * example, with 3 permissions and position 1, three dots are added and the second is
     * highlighted. With an empty array, any position throws ArrayIndexOutOfBoundsException.
     */
    public final void updateDots(int currentPosition) {
        ((LinearLayout) this.getBinding().dotsLayout).removeAllViews();
        TextView[] textViewArray = this.dots;
        if (textViewArray == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dots");
            throw null;
        }
        int count = textViewArray.length;
        int index = 0;
        while (index < count) {
            TextView[] textViewArray2 = this.dots;
            if (textViewArray2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dots");
                throw null;
            }
            TextView dot = new TextView(this);
            // LinearLayout.LayoutParams takes pixels, so each dot is 20 px wide and 4 px tall with
            // an 8 px end margin.
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(20, 4);
            params.setMarginEnd(8);
            dot.setLayoutParams(params);
            dot.setBackgroundColor(dot.getResources().getColor(2131099785, this.getTheme()));
            // The new dot replaces the array slot before being added, so the highlight below
            // recolours the dot that is actually shown.
            textViewArray2[index] = dot;
            WalkthroughBinding binding = this.getBinding();
            TextView[] textViewArray3 = this.dots;
            if (textViewArray3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dots");
                throw null;
            }
            TextView view = textViewArray3[index];
            ((LinearLayout) binding.dotsLayout).addView(view);
            index++;
        }
        TextView[] allDots = this.dots;
        if (allDots == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dots");
            throw null;
        }
        View selectedDot = allDots[currentPosition];
        if (selectedDot != null) {
            selectedDot.setBackgroundColor(this.getResources().getColor(2131100518, this.getTheme()));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // requireNonNull throws NullPointerException if the base class returns no factory.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return Objects.requireNonNull(defaultFactory);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.onCreateBase(savedInstanceState);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View view = layoutInflater.inflate(2131558436, null, false);
        // id tracks each lookup so that the failure message names the first missing view.
        int id = 2131361998;
        LinearLayout dotsLayout = (LinearLayout) AppUtils.findDescendantView(view, 2131361998);
        if (dotsLayout != null) {
            id = 2131362097;
            if ((ImageView) AppUtils.findDescendantView(view, 2131362097) != null) {
                id = 2131362455;
                ViewPager2 viewPager = (ViewPager2) AppUtils.findDescendantView(view, 2131362455);
                if (viewPager != null) {
                    this.binding = new WalkthroughBinding((ConstraintLayout) view, dotsLayout, viewPager, 22);
                    // The root from the binding is set as the content view, and the edge-to-edge
                    // mode is enabled after it.
                    this.setContentView((ConstraintLayout) this.getBinding().root);
                    EdgeToEdge.enable(this);
                    this.permissionLaunchers = new LinkedHashMap<>();
                    // The list is read once, at this moment; when it is null, no launchers are
                    // registered.
                    Iterable permissions = (List) getViewModel().permissions.getValue();
                    if (permissions != null) {
                        // One permission launcher per listed permission, keyed by its name.
                        for (PermissionInfo permissionInfo : (Iterable<PermissionInfo>) permissions) {
                            // Launchers are registered in onCreate because AndroidX requires
                            // registerForActivityResult before the activity reaches STARTED. Each
                            // launcher gets its own ResultCallback built with 15 and this
                            // activity.
                            ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(15, this));
                            Map launchers = this.permissionLaunchers;
                            if (launchers == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("permissionLaunchers");
                                throw null;
                            }
                            // If two permissions share an action, the later launcher replaces the
                            // earlier one in the map, though both stay registered.
                            launchers.put(permissionInfo.action, permissionLauncher);
                        }
                    }
                    List permissionList = (List) getViewModel().permissions.getValue();
                    // A null list gives a zero-length dot array, which makes any later updateDots
                    // call throw on the highlight step.
                    this.dots = new TextView[permissionList != null ? permissionList.size() : 0];
                    PermissionsViewModel viewModel = getViewModel();
                    ValueListener valueListener = new ValueListener(2, this);
                    ObserverDelegate observer = new ObserverDelegate(valueListener);
                    // Tied to this activity's lifecycle, so updates to the list reach
                    // ValueListener only while the activity is active.
                    viewModel.permissions.observe(this, observer);
                    WalkthroughBinding currentBinding = getBinding();
                    PageChangeCallback pageChangeCallback = new PageChangeCallback(this);
                    ((ViewPager2) currentBinding.viewPager).registerOnPageChangeCallback(pageChangeCallback);
                    PermissionsViewModel pageViewModel = getViewModel();
                    PageSelectedObserver pageSelectedObserver = new PageSelectedObserver(this);
                    pageViewModel.currentPage.observe(this, pageSelectedObserver);
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; the tracked id becomes the resource name in
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder helper = this.componentHelper;
        // Null when the application is not a GeneratedComponentManager, because onCreateBase then
        // never sets the holder.
        if (helper != null) {
            helper.extras = null;
        }
    }

    /**
     * Double-checked locking on lock; the volatile field lets the unlocked check skip locking once
     * the manager exists.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreate has assigned the binding, so
     * updateDots and other callers must run after it.
     */
    public final WalkthroughBinding getBinding() {
        WalkthroughBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return currentBinding;
    }
}
