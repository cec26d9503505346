/*
 * Binds the fragment_diary_page layout, whose root is a FrameLayout, into final typed fields.
 * inflate creates the layout and passes its root to bind. bind checks each required child in order
 * and throws NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tornetra.kursk.R;

public final class DiaryPageBinding implements ViewBinding {
        @NonNull
        public final FrameLayout root;
        @NonNull
        public final Button buttonRefresh;
        @NonNull
        public final LinearLayout layoutError;
        /**
         * refreshLayout and recyclerView are filled from the ids layoutRefresh and recyclerDiary,
         * so their field names do not match the layout.
         */
        @NonNull
        public final SwipeRefreshLayout refreshLayout;
        @NonNull
        public final RecyclerView recyclerView;
        @NonNull
        public final TextView textEmpty;
        @NonNull
        public final TextView textError;

        /**
         * Parameter names follow the layout ids while the fields use other names: layoutRefresh is
         * stored in refreshLayout and recyclerDiary in recyclerView.
         */
        public DiaryPageBinding(@NonNull FrameLayout root, @NonNull Button buttonRefresh, @NonNull LinearLayout layoutError, @NonNull SwipeRefreshLayout layoutRefresh, @NonNull RecyclerView recyclerDiary, @NonNull TextView textEmpty, @NonNull TextView textError) {
            this.root = root;
            this.buttonRefresh = buttonRefresh;
            this.layoutError = layoutError;
            this.refreshLayout = layoutRefresh;
            this.recyclerView = recyclerDiary;
            this.textEmpty = textEmpty;
            this.textError = textError;
        }

        @NonNull
        @Override
        public FrameLayout getRoot() {
            return this.root;
        }

        @NonNull
        public static DiaryPageBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        /**
         * attachToParent true requires a non-null parent, or addView throws NullPointerException.
         */
        @NonNull
        public static DiaryPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // attachToRoot false keeps the returned view the layout root that bind expects, even
            // when the root is attached afterwards.
            View root = inflater.inflate(R.layout.fragment_diary_page, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        /**
         * A missing view falls through to the single throw at the end. The lookup order is
         * buttonRefresh, layoutError, layoutRefresh, recyclerDiary, textEmpty, textError, and the
         * first failure is the one named.
         */
        @NonNull
        public static DiaryPageBinding bind(@NonNull View rootView) {
            String missingId;
            int id = R.id.buttonRefresh;
            Button buttonRefresh = (Button)ViewBindings.findChildViewById(rootView, id);
            if (buttonRefresh == null) {
                missingId = rootView.getResources().getResourceName(id);
            } else {
                id = R.id.layoutError;
                LinearLayout layoutError = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                if (layoutError == null) {
                    missingId = rootView.getResources().getResourceName(id);
                } else {
                    id = R.id.layoutRefresh;
                    SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout)ViewBindings.findChildViewById(rootView, id);
                    if (layoutRefresh == null) {
                        missingId = rootView.getResources().getResourceName(id);
                    } else {
                        id = R.id.recyclerDiary;
                        RecyclerView recyclerDiary = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                        if (recyclerDiary == null) {
                            missingId = rootView.getResources().getResourceName(id);
                        } else {
                            id = R.id.textEmpty;
                            TextView textEmpty = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (textEmpty == null) {
                                missingId = rootView.getResources().getResourceName(id);
                            } else {
                                id = R.id.textError;
                                TextView textError = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (textError == null) {
                                    missingId = rootView.getResources().getResourceName(id);
                                } else {
                                    // The root must be a FrameLayout, or this cast throws
                                    // ClassCastException after all children were found.
                                    return new DiaryPageBinding((FrameLayout)rootView, buttonRefresh, layoutError, layoutRefresh, recyclerDiary, textEmpty, textError);
                                }
                            }
                        }
                    }
                }
            }

            // Reached only when a lookup failed, with missingId resolved from the id tried last.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
