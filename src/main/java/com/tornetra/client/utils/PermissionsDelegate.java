/*
 * Runs runtime-permission requests and reports each outcome as an RxJava Single of Boolean. The
 * constructor registers this object as a lifecycle observer and gets one launcher whose callback
 * feeds onPermissionResult. requestPermission stores a fresh SingleSubject as the shared pending
 * result. When that Single is subscribed, it may lock screen rotation, then answers true at once
 * if the permission is held, or else shows a rationale dialog through a DialogView host or
 * launches the system request. Either the launcher callback or ON_DESTROY releases the lock and
 * clears the pending subject.
 */
package com.tornetra.client.utils;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import mvp.DialogView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import kotlin.Unit;

public final class PermissionsDelegate implements LifecycleEventObserver {

    /**
     * Obtained once in the constructor. Every request, including the retry from the rationale
     * dialog, launches through it, and its results come back to onPermissionResult.
     */
    public final ActivityResultLauncher permissionLauncher;

    public DialogView host;

    public final RotationController rotationController;

    public final RotationOptions options;

    public final Function1 rationaleChecker;

    public final Function1 permissionChecker;

    /**
     * The subject for the request in flight. Each requestPermission call replaces it, and it is
     * set to null once a result is delivered or the owner is destroyed, so only the latest request
     * receives the next result.
     */
    public io.reactivex.subjects.SingleSubject pendingResult;

    /**
     * A shared factory for the fragment and activity adapter functions that the constructor takes
     * as arguments.
     */
    public static final PermissionsDelegate.PermissionsFactory factory = new PermissionsDelegate.PermissionsFactory(null);

    public static final class RotationOptions {
        public final boolean preventScreenRotation;

        public final boolean getPreventScreenRotation() {
            return this.preventScreenRotation;
        }

        public RotationOptions(boolean preventScreenRotation) {
            super();
            this.preventScreenRotation = preventScreenRotation;
        }

        // Default-argument constructor: bit 0 of the mask selects the default value (true)
        public RotationOptions(boolean preventScreenRotation, int mask, DefaultConstructorMarker marker) {
            // For example, mask 1 gives true whatever was passed, while mask 0 keeps the argument.
            this((mask & 1) != 0 ? true : preventScreenRotation);
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PermissionsDelegate.RotationOptions) {
                    PermissionsDelegate.RotationOptions otherOptions = (PermissionsDelegate.RotationOptions)other;
                    if (this.preventScreenRotation == otherOptions.preventScreenRotation) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return Boolean.hashCode(this.preventScreenRotation);
        }

        public String toString() {
            return "Options(preventScreenRotation=" + this.preventScreenRotation + ')';
        }
    }

    /**
     * unlockOrientation should restore whatever lockOrientation replaced. The delegate pairs the
     * two calls only when its options set preventScreenRotation.
     */
    public interface RotationController {
        void lockOrientation();

        void unlockOrientation();
    }

    /**
     * Saves the orientation in effect before locking. The initial 10 is Android's
     * SCREEN_ORIENTATION_FULL_SENSOR, which is what an unlock restores if no lock ran before it.
     */
    public static final class ActivityOrientationLock implements PermissionsDelegate.RotationController {
        public final FragmentActivity activity;

        public int savedOrientation;

        public void lockOrientation() {
            this.savedOrientation = this.activity.getRequestedOrientation();
            // 14 is Android's SCREEN_ORIENTATION_LOCKED, which holds the current orientation until
            // unlock restores the saved value.
            this.activity.setRequestedOrientation(14);
        }

        public void unlockOrientation() {
            this.activity.setRequestedOrientation(this.savedOrientation);
        }

        public ActivityOrientationLock(FragmentActivity activity) {
            super();
            this.activity = activity;
            this.savedOrientation = 10;
        }
    }

    /**
     * Works like the activity lock but reaches the activity through requireActivity on each call,
     * so the fragment must be attached both when locking and when unlocking.
     */
    public static final class FragmentOrientationLock implements PermissionsDelegate.RotationController {
        public final Fragment fragment;

        public int savedOrientation;

        public void lockOrientation() {
            this.savedOrientation = this.fragment.requireActivity().getRequestedOrientation();
            this.fragment.requireActivity().setRequestedOrientation(14);
        }

        public void unlockOrientation() {
            this.fragment.requireActivity().setRequestedOrientation(this.savedOrientation);
        }

        public FragmentOrientationLock(Fragment fragment) {
            super();
            this.fragment = fragment;
            this.savedOrientation = 10;
        }
    }

    /**
     * The launcher callback. It releases the lock taken on subscribe, emits granted to the pending
     * subject if there is one, and clears it, so a later result finds nothing to complete.
     */
    public static final void onPermissionResult(PermissionsDelegate delegate, boolean granted) {
        delegate.releaseRotationLock();
        io.reactivex.subjects.SingleSubject pending = delegate.pendingResult;
        if (pending != null) {
            pending.onSuccess(Boolean.valueOf(granted));
        }

        delegate.pendingResult = null;
    }

    /**
     * Both lock helpers do nothing when preventScreenRotation is false; in that case the
     * controller is held but never called.
     */
    public final void applyRotationLock() {
        if (this.options.getPreventScreenRotation()) {
            this.rotationController.lockOrientation();
        }
    }

    public final void releaseRotationLock() {
        if (this.options.getPreventScreenRotation()) {
            this.rotationController.unlockOrientation();
        }
    }

    /**
     * On ON_DESTROY it releases the lock, stops observing and drops the pending subject. Every
     * other event is ignored.
     */
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch(event) {
            case ON_DESTROY:
                this.releaseRotationLock();
                source.getLifecycle().removeObserver(this);
                this.pendingResult = null;
            default:
        }
    }

    public PermissionsDelegate(LifecycleOwner lifecycleOwner, Function1 requestPermissionsLauncherGetter, Function1 shouldShowRequestPermissionRationale, Function1 checkSelfPermission, PermissionsDelegate.RotationController rotationController, PermissionsDelegate.RotationOptions options) {
        super();
        this.rationaleChecker = shouldShowRequestPermissionRationale;
        this.permissionChecker = checkSelfPermission;
        this.rotationController = rotationController;
        this.options = options;
        // Registers this object so that ON_DESTROY cleanup runs; onStateChanged removes the
        // registration.
        lifecycleOwner.getLifecycle().addObserver(this);
        // When the owner is not a DialogView, the rationale is skipped and the system request
        // launches directly.
        this.host = lifecycleOwner instanceof DialogView ? (DialogView)lifecycleOwner : null;
        // The callback routes every result to onPermissionResult. Because AndroidX needs this
        // registration before the owner is started, the delegate must be built before that point.
        this.permissionLauncher = (ActivityResultLauncher)requestPermissionsLauncherGetter.invoke((ActivityResultCallback) granted -> onPermissionResult(this, (Boolean) granted));
    }

    // Default-argument constructor: bit 5 of the mask selects the default options
    public PermissionsDelegate(LifecycleOwner lifecycleOwner, Function1 requestPermissionsLauncherGetter, Function1 shouldShowRequestPermissionRationale, Function1 checkSelfPermission, PermissionsDelegate.RotationController rotationController, PermissionsDelegate.RotationOptions options, int mask, DefaultConstructorMarker marker) {
        // With mask 32, the default is new RotationOptions(false, 1, null), and its mask 1 turns
        // the flag to true, so omitted options lock rotation during requests.
        this(lifecycleOwner, requestPermissionsLauncherGetter, shouldShowRequestPermissionRationale, checkSelfPermission, rotationController,
                (mask & 32) != 0 ? new PermissionsDelegate.RotationOptions(false, 1, (DefaultConstructorMarker)null) : options);
    }

    /**
     * Returns a Single that does nothing until subscribed. Each subscription runs the handler
     * below, so two subscriptions check the permission twice and may launch twice.
     */
    public final Single requestPermission(final String permission, final String rationaleTitle, final String rationaleInfo) {
        io.reactivex.subjects.SingleSubject result = io.reactivex.subjects.SingleSubject.create();
        // Overwrites any earlier pending subject, so that earlier Single no longer receives
        // results from this delegate.
        this.pendingResult = result;

        final class SubscribeHandler extends Lambda implements Function1 {
            public final void onSubscribe(Disposable disposable) {
                // The lock is taken before any branch. The granted path below releases it itself,
                // and the launch path releases it in onPermissionResult.
                PermissionsDelegate.this.applyRotationLock();
                // If the permission is already granted, true is emitted at once, without the
                // launcher or a rationale.
                if ((Boolean) PermissionsDelegate.this.permissionChecker.invoke(permission)) {
                    PermissionsDelegate.this.releaseRotationLock();
                    io.reactivex.subjects.SingleSubject pending = PermissionsDelegate.this.pendingResult;
                    if (pending != null) {
                        pending.onSuccess(Boolean.TRUE);
                    }
                    PermissionsDelegate.this.pendingResult = null;
                    return;
                }
                // A rationale is shown only when the checker asks for it and a DialogView host
                // exists. The dialog's OK button then launches the request through
                // RetryPermissionRequest; in every other case the request launches directly.
                if ((Boolean) PermissionsDelegate.this.rationaleChecker.invoke(permission)) {
                    // Show the rationale first when the host can display dialogs
                    if (PermissionsDelegate.this.host != null) {
                        DialogView dialogHost = PermissionsDelegate.this.host;
                        if (dialogHost != null) {
                            dialogHost.showDialog(new DialogView.DialogModel(rationaleTitle, rationaleInfo,
                                    kotlin.collections.CollectionsKt.listOf(new DialogView.DialogButton("OK",
                                    new RetryPermissionRequest(PermissionsDelegate.this, permission)))));
                        }
                    } else {
                        PermissionsDelegate.this.permissionLauncher.launch(permission);
                    }
                } else {
                    PermissionsDelegate.this.permissionLauncher.launch(permission);
                }
            }

            @Override
            public Object invoke(Object o) {
                onSubscribe((Disposable) o);
                return Unit.INSTANCE;
            }

            public SubscribeHandler() {
                super(1);
            }
        }

        Function1 handler = new SubscribeHandler();
        // doOnSubscribe runs the handler when a subscriber attaches, before any value can arrive,
        // so the check and the launch happen at subscription time and not inside this method.
        Single subscribed = result.doOnSubscribe(disposable -> handler.invoke(disposable));
        return subscribed;
    }

    /**
     * Each method wraps the given fragment or activity in the matching adapter; the fragment
     * variants reach the activity through requireActivity each time they are called.
     */
    public static final class PermissionsFactory {
        public final Function1 createFragmentPermissionChecker(Fragment fragment) {
            return (Function1)(new FragmentPermissionChecker(fragment));
        }
        public final Function1 createActivityPermissionChecker(FragmentActivity activity) {
            return (Function1)(new ActivityPermissionChecker(activity));
        }

        public final Function1 createFragmentLauncher(Fragment fragment) {
            return (Function1)(new FragmentPermissionLauncher(fragment));
        }
        public final Function1 createActivityLauncher(FragmentActivity activity) {
            return (Function1)(new ActivityPermissionLauncher(activity));
        }

        public final Function1 createFragmentRationaleChecker(Fragment fragment) {
            return (Function1)(new FragmentRationaleChecker(fragment));
        }
        public final Function1 createActivityRationaleChecker(FragmentActivity activity) {
            return (Function1)(new ActivityRationaleChecker(activity));
        }

        public PermissionsFactory() {
        }

        public PermissionsFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
