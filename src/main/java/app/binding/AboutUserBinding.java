/*
 * Holds typed references to the views of the activity_about_user layout so callers can reach them
 * without repeated id lookups. The inflate overloads inflate that layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and throws NullPointerException
 * naming the first id it cannot find. It also wraps two included sub-layouts in their own binding
 * objects and passes everything to the constructor, which fills the final fields and makes two
 * further lookups that are allowed to fail. Fields are set once at construction and never
 * reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tuyenmonkey.mkloader.MKLoader;

import ru.tornetra.kursk.R;

public final class AboutUserBinding implements ViewBinding {
        /**
         * The layout's top-level view: the same object bind received, cast to LinearLayout.
         * getRoot returns it.
         */
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final RecyclerView aboutUserList;
        @NonNull
        public final TextView bossInfo;
        @NonNull
        public final TextView bossTitle;
        @NonNull
        public final ConstraintLayout infoLayout;
        @NonNull
        public final TextView institutionInfo;
        @NonNull
        public final TextView institutionTitle;
        @NonNull
        public final TextView insuranceNumberTitle;
        @NonNull
        public final TextView insuranceNumberValue;
        @NonNull
        public final MKLoader progressBar;
        /**
         * A nested binding, not a view: it wraps the sub-layout found under the id
         * R.id.spinnerContainer, and that layout's own views are reached through this object. The
         * field name differs from both the id and the constructor parameter, so search for
         * spinnerContainer when tracing it back to the layout.
         */
        @NonNull
        public final FinalGradesSpinnerBinding studentsLayout;
        /**
         * The three Barrier fields are ConstraintLayout helpers that draw nothing, but bind
         * requires them like ordinary views. Removing any of them from the layout makes bind
         * throw.
         */
        @NonNull
        public final Barrier taskInfoAddInfoBodyBarrier;
        @NonNull
        public final Barrier taskInfoInsuranceBarrier;
        @NonNull
        public final Barrier taskInfoTeacherBarrier;
        @NonNull
        public final LinearLayoutCompat titleBaseInfo;
        @NonNull
        public final AppCompatTextView titleBaseInfoEMail;
        @NonNull
        public final AppCompatTextView titleBaseInfoName;
        @NonNull
        public final AppCompatTextView titleClass;
        @NonNull
        public final ConstraintLayout titleLayout;
        @NonNull
        public final AppCompatImageView titlePhoto;
        /**
         * Nested binding for the sub-layout with id R.id.toolbarLayout. The field is called
         * toolbar, while the constructor parameter and the id use toolbarLayout.
         */
        @NonNull
        public final ToolbarBinding toolbar;

        /** R.id.additionalInfoValue: the signed-in user's name and role. */
        public final TextView additionalInfoValue;

        /** R.id.infoValue: the school. */
        public final TextView infoValue;

        /**
         * Stores its arguments as given. The parameter order must match the single call in bind.
         * The spinnerContainer argument lands in studentsLayout and toolbarLayout lands in
         * toolbar.
         */
        public AboutUserBinding(@NonNull LinearLayout root, @NonNull RecyclerView aboutUserList, @NonNull TextView bossInfo, @NonNull TextView bossTitle, @NonNull ConstraintLayout infoLayout, @NonNull TextView institutionInfo, @NonNull TextView institutionTitle, @NonNull TextView insuranceNumberTitle, @NonNull TextView insuranceNumberValue, @NonNull MKLoader progressBar, @NonNull FinalGradesSpinnerBinding spinnerContainer, @NonNull Barrier taskInfoAddInfoBodyBarrier, @NonNull Barrier taskInfoInsuranceBarrier, @NonNull Barrier taskInfoTeacherBarrier, @NonNull LinearLayoutCompat titleBaseInfo, @NonNull AppCompatTextView titleBaseInfoEMail, @NonNull AppCompatTextView titleBaseInfoName, @NonNull AppCompatTextView titleClass, @NonNull ConstraintLayout titleLayout, @NonNull AppCompatImageView titlePhoto, @NonNull ToolbarBinding toolbarLayout) {
            this.root = root;
            this.aboutUserList = aboutUserList;
            this.bossInfo = bossInfo;
            this.bossTitle = bossTitle;
            this.infoLayout = infoLayout;
            this.institutionInfo = institutionInfo;
            this.institutionTitle = institutionTitle;
            this.insuranceNumberTitle = insuranceNumberTitle;
            this.insuranceNumberValue = insuranceNumberValue;
            this.progressBar = progressBar;
            this.studentsLayout = spinnerContainer;
            this.taskInfoAddInfoBodyBarrier = taskInfoAddInfoBodyBarrier;
            this.taskInfoInsuranceBarrier = taskInfoInsuranceBarrier;
            this.taskInfoTeacherBarrier = taskInfoTeacherBarrier;
            this.titleBaseInfo = titleBaseInfo;
            this.titleBaseInfoEMail = titleBaseInfoEMail;
            this.titleBaseInfoName = titleBaseInfoName;
            this.titleClass = titleClass;
            this.titleLayout = titleLayout;
            this.titlePhoto = titlePhoto;
            this.toolbar = toolbarLayout;
            // These two views are not checked by bind. root.findViewById searches the root and its
            // descendants and returns null when the id is absent, so both fields may be null and
            // their absence never stops construction. Because the lookup happens in the
            // constructor, it also runs for instances created without bind.
            this.additionalInfoValue = root.findViewById(R.id.additionalInfoValue);
            this.infoValue = root.findViewById(R.id.infoValue);
        }

        /**
         * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
         */
        @NonNull
        @Override
        public LinearLayout getRoot() {
            return this.root;
        }

        /**
         * Convenience overload that inflates without a parent, so no parent layout params are
         * applied and nothing is attached.
         */
        @NonNull
        public static AboutUserBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        /**
         * When attachToParent is true, parent must be non-null, or addView throws
         * NullPointerException. A null parent is accepted only together with false.
         */
        @NonNull
        public static AboutUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflates with attachToRoot false even when attaching. With true, LayoutInflater
            // would return the parent instead of the layout's own root, and bind needs that root.
            // The parent is still used to build the root's layout params.
            View root = inflater.inflate(R.layout.activity_about_user, parent, false);
            // Attaching by hand after inflation gives the same result as attachToRoot true while
            // keeping the returned view the layout root.
            if (attachToParent) {
                parent.addView(root);
            }
            // bind runs after addView. If a required view is missing, the exception is thrown with
            // root already added to parent.
            return bind(root);
        }

        /**
         * Accepts a view inflated from activity_about_user or an equivalent hierarchy. The first
         * missing child ends the search, and its resource name goes into the exception. A view
         * found under the right id but of a different class causes a ClassCastException at its
         * cast instead.
         */
        @NonNull
        public static AboutUserBinding bind(@NonNull View rootView) {
            // Declared outside the nesting so it is still in scope for the constructor call at the
            // innermost level.
            FinalGradesSpinnerBinding spinnerContainerBinding;
            // Assigned in every failure branch, which is what lets the single throw after the
            // nesting compile. The success path returns before reaching that throw.
            String missingId;
            // id is reused for every lookup so each failure branch can resolve the name of
            // whichever id was tried last.
            int id = R.id.aboutUserList;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and returns null when nothing matches.
            RecyclerView aboutUserList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (aboutUserList == null) {
                // getResourceName returns a string of the form package:id/aboutUserList, which
                // becomes the tail of the exception message.
                missingId = rootView.getResources().getResourceName(id);
            } else {
                id = R.id.bossInfo;
                TextView bossInfo = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (bossInfo == null) {
                    missingId = rootView.getResources().getResourceName(id);
                } else {
                    id = R.id.bossTitle;
                    TextView bossTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (bossTitle == null) {
                        missingId = rootView.getResources().getResourceName(id);
                    } else {
                        id = R.id.infoLayout;
                        ConstraintLayout infoLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                        if (infoLayout == null) {
                            missingId = rootView.getResources().getResourceName(id);
                        } else {
                            id = R.id.institutionInfo;
                            TextView institutionInfo = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (institutionInfo == null) {
                                missingId = rootView.getResources().getResourceName(id);
                            } else {
                                id = R.id.institutionTitle;
                                TextView institutionTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (institutionTitle == null) {
                                    missingId = rootView.getResources().getResourceName(id);
                                } else {
                                    id = R.id.insuranceNumberTitle;
                                    TextView insuranceNumberTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (insuranceNumberTitle == null) {
                                        missingId = rootView.getResources().getResourceName(id);
                                    } else {
                                        id = R.id.insuranceNumberValue;
                                        TextView insuranceNumberValue = (TextView)ViewBindings.findChildViewById(rootView, id);
                                        if (insuranceNumberValue == null) {
                                            missingId = rootView.getResources().getResourceName(id);
                                        } else {
                                            id = R.id.progressBar;
                                            MKLoader progressBar = (MKLoader)ViewBindings.findChildViewById(rootView, id);
                                            if (progressBar == null) {
                                                missingId = rootView.getResources().getResourceName(id);
                                            } else {
                                                // spinnerContainer is fetched as a plain View
                                                // because it is the root of an included layout. It
                                                // is then handed to that layout's own binding.
                                                id = R.id.spinnerContainer;
                                                View spinnerContainerView = ViewBindings.findChildViewById(rootView, id);
                                                if (spinnerContainerView == null) {
                                                    missingId = rootView.getResources().getResourceName(id);
                                                } else {
                                                    // Any exception thrown by the nested bind leaves
                                                    // this method before the barrier lookups run.
                                                    spinnerContainerBinding = FinalGradesSpinnerBinding.bind(spinnerContainerView);
                                                    id = R.id.taskInfoAddInfoBodyBarrier;
                                                    Barrier taskInfoAddInfoBodyBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
                                                    if (taskInfoAddInfoBodyBarrier == null) {
                                                        missingId = rootView.getResources().getResourceName(id);
                                                    } else {
                                                        id = R.id.taskInfoInsuranceBarrier;
                                                        Barrier taskInfoInsuranceBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
                                                        if (taskInfoInsuranceBarrier == null) {
                                                            missingId = rootView.getResources().getResourceName(id);
                                                        } else {
                                                            id = R.id.taskInfoTeacherBarrier;
                                                            Barrier taskInfoTeacherBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
                                                            if (taskInfoTeacherBarrier == null) {
                                                                missingId = rootView.getResources().getResourceName(id);
                                                            } else {
                                                                id = R.id.titleBaseInfo;
                                                                LinearLayoutCompat titleBaseInfo = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                                                                if (titleBaseInfo == null) {
                                                                    missingId = rootView.getResources().getResourceName(id);
                                                                } else {
                                                                    id = R.id.titleBaseInfoEMail;
                                                                    AppCompatTextView titleBaseInfoEMail = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                    if (titleBaseInfoEMail == null) {
                                                                        missingId = rootView.getResources().getResourceName(id);
                                                                    } else {
                                                                        id = R.id.titleBaseInfoName;
                                                                        AppCompatTextView titleBaseInfoName = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                        if (titleBaseInfoName == null) {
                                                                            missingId = rootView.getResources().getResourceName(id);
                                                                        } else {
                                                                            id = R.id.titleClass;
                                                                            AppCompatTextView titleClass = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                            if (titleClass == null) {
                                                                                missingId = rootView.getResources().getResourceName(id);
                                                                            } else {
                                                                                id = R.id.titleLayout;
                                                                                ConstraintLayout titleLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                if (titleLayout == null) {
                                                                                    missingId = rootView.getResources().getResourceName(id);
                                                                                } else {
                                                                                    id = R.id.titlePhoto;
                                                                                    AppCompatImageView titlePhoto = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                                                    if (titlePhoto == null) {
                                                                                        missingId = rootView.getResources().getResourceName(id);
                                                                                    } else {
                                                                                        // The toolbar include is the last required lookup,
                                                                                        // so ToolbarBinding.bind runs only after every other
                                                                                        // view here has been found.
                                                                                        id = R.id.toolbarLayout;
                                                                                        View toolbarView = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (toolbarView == null) {
                                                                                            missingId = rootView.getResources().getResourceName(id);
                                                                                        } else {
                                                                                            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                                                                                            // The root is cast only here, after all lookups
                                                                                            // succeed. A root that is not a LinearLayout
                                                                                            // therefore fails with ClassCastException only once
                                                                                            // every child was found.
                                                                                            return new AboutUserBinding((LinearLayout)rootView, aboutUserList, bossInfo, bossTitle, infoLayout, institutionInfo, institutionTitle, insuranceNumberTitle, insuranceNumberValue, progressBar, spinnerContainerBinding, taskInfoAddInfoBodyBarrier, taskInfoInsuranceBarrier, taskInfoTeacherBarrier, titleBaseInfo, titleBaseInfoEMail, titleBaseInfoName, titleClass, titleLayout, titlePhoto, toolbarBinding);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached only from a failure branch. For example, if bossInfo is missing, id holds
            // R.id.bossInfo and missingId holds its resource name, so the message is the fixed
            // prefix followed by that name.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
