/*
 * Hosts the main screen. Bottom-bar tabs and drawer rows both go through openSection, which
 * records the current section, rebuilds the drawer rows so the shown one is marked, closes the
 * drawer and navigates the router. The starting section comes from the intent's flags, both on
 * launch and in onNewIntent. The drawer's fixed rows are joined by extra sections fetched from the
 * server once in setupDrawer. Badges start from the stored counters and then follow the
 * notification dispatcher. The profile screen's result can reopen the current section, and logout
 * returns to the authorization screen.
 */
package com.tornetra.client.feature.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.binding.MainActivityBinding;
import app.infra.PreferenceManager;
import app.navigation.Navigator;
import app.data.NotificationDispatcher;

import com.tornetra.client.base.BaseActivity;
import com.tornetra.client.feature.aboutUser.view.AboutUserActivity;

import app.navigation.AnnouncementsSectionScreen;
import app.about.AboutDialogFragment;
import app.api.CoreAppApi;
import app.base.BaseFragment;
import app.domain.Interactor;
import app.menu.MenuItemAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import app.navigation.AuthorizationScreen;
import app.navigation.DiarySectionScreen;
import app.navigation.ExtraMenuSectionScreen;
import app.navigation.FinalGradesSectionScreen;
import app.navigation.MarksSectionScreen;
import app.navigation.MessagesSectionScreen;
import app.navigation.ScheduleSectionScreen;
import app.navigation.UpdatesSectionScreen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import model.CountChangedEvent;
import model.ExtraMenuSection;
import model.MenuEntry;
import model.NotificationType;

import ru.tornetra.kursk.R;

import app.navigation.Screen;

/**
 * The main screen: the bottom bar opens the diary, marks, messages and announcements sections in
 * mainFragmentsContainer through MainNavigator, and each tab's badge follows the notification
 * counters. FLAG_TO_UPDATES, FLAG_TO_MESSAGES and FLAG_TO_ANNOUNCEMENTS open their section.
 */
public final class MainActivity extends BaseActivity {

    /**
     * Checked in this order by sectionOf, so an intent carrying more than one flag opens the first
     * one that matches.
     */
    public static final String FLAG_TO_UPDATES = "FLAG_TO_UPDATES";
    public static final String FLAG_TO_MESSAGES = "FLAG_TO_MESSAGES";
    public static final String FLAG_TO_ANNOUNCEMENTS = "FLAG_TO_ANNOUNCEMENTS";

    public Navigator navigator;
    public NotificationDispatcher notificationDispatcher;
    public PreferenceManager preferenceManager;
    public CoreAppApi coreAppApi;
    public Interactor logoutInteractor;

    /**
     * The drawer's rows: the sections below, then the school site's extra menu sections.
     */
    public final List<MenuEntry> drawerEntries = new ArrayList<>();
    /**
     * A section's position in this list forms its drawer key, "extra:" plus the index. The list is
     * replaced whole when the server answers.
     */
    private final List<ExtraMenuSection> extraMenuSections = new ArrayList<>();
    private ListDelegationAdapter<List<MenuEntry>> drawerAdapter;

    private MainActivityBinding binding;

    /**
     * Null until the first openSection. It drives the drawer's marked row and the reopen after the
     * profile result.
     */
    private Screen currentSection;

    /**
     * The profile returns whether the student changed; the shown section is then opened again,
     * so it loads for the new student.
     */
    public final ActivityResultLauncher<Unit> aboutUserLauncher = registerForActivityResult(
            new AboutUserActivity.Companion.StartContract(), result -> {
                Intent data = result.getData();
                // Nothing is reopened without result data, before any section was opened, or when
                // the profile did not report a changed student.
                if (data != null && currentSection != null && data.getBooleanExtra(
                        AboutUserActivity.Companion.getResultStudentChangedKey(), false)) {
                    // Navigates to the same screen object again, so the section loads afresh.
                    openSection(currentSection);
                }
            });

    @Override
    public MainActivityBinding getBinding() {
        if (binding == null) {
            binding = MainActivityBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    public Navigator getNavigator() {
        return navigator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the restored fragment stays and no section is opened. currentSection is
        // not restored, so no drawer row is marked until the next openSection.
        if (savedInstanceState == null) {
            openSection(sectionOf(getIntent()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls see the newest flags rather than the launch intent's.
        setIntent(intent);
        openSection(sectionOf(intent));
    }

    @Override
    public void initViews() {
        MainActivityBinding binding = getBinding();
        setSupportActionBar(binding.toolbarLayout.customToolbar);
        binding.layoutJournal.setOnClickListener(v -> openSection(new DiarySectionScreen()));
        binding.layoutMarks.setOnClickListener(v -> openSection(new MarksSectionScreen()));
        binding.layoutMessages.setOnClickListener(v -> openSection(new MessagesSectionScreen()));
        binding.layoutAnnouncements.setOnClickListener(v -> openSection(new AnnouncementsSectionScreen()));
        binding.imageDrawer.setOnClickListener(v -> binding.drawerLayout.openDrawer(binding.navView));
        setupDrawer(binding);
        // A section that MainActivity opens gives the toolbar its title; 0 keeps the app's.
        getSupportFragmentManager().addFragmentOnAttachListener((manager, fragment) -> {
            // Only fragments placed in mainFragmentsContainer change the title. A fragment that is
            // not a BaseFragment, or whose getTitleRes returns 0, gets app_name.
            if (fragment.getId() == R.id.mainFragmentsContainer) {
                int titleRes = fragment instanceof BaseFragment ? ((BaseFragment) fragment).getTitleRes() : 0;
                getSupportActionBar().setTitle(titleRes != 0 ? titleRes : R.string.app_name);
            }
        });
        // Initial counts come from the stored counters, keyed by the notification type's name. The
        // marks badge starts at 0 and so starts hidden.
        showBadge(binding.textBadgeMessages, preferenceManager.getCount(NotificationType.MESSAGE.name()));
        showBadge(binding.textBadgeAnnouncements, preferenceManager.getCount(NotificationType.ANNOUNCEMENT.name()));
        showBadge(binding.textBadgeDiary, preferenceManager.getCount(NotificationType.UPDATE.name()));
        showBadge(binding.textBadgeMarks, 0);
        getDisposables().add(notificationDispatcher.observeAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Each event names its type and new count, and badgeOf picks the badge to
                    // update.
                    CountChangedEvent changed = (CountChangedEvent) event;
                    showBadge(badgeOf(changed.getType()), changed.getCount());
                }, error -> { /* A badge keeps its last count. */ }));
    }

    private TextView badgeOf(NotificationType type) {
        // Any type other than MESSAGE or ANNOUNCEMENT lands on the diary badge.
        if (type == NotificationType.MESSAGE) {
            return getBinding().textBadgeMessages;
        } else if (type == NotificationType.ANNOUNCEMENT) {
            return getBinding().textBadgeAnnouncements;
        }
        // Updates are shown in the diary's feed.
        return getBinding().textBadgeDiary;
    }

    private static void showBadge(TextView badge, int count) {
        badge.setText(String.valueOf(count));
        // The text is always set, but a count of 0 or less hides the badge. Example: 3 shows "3",
        // and 0 sets "0" and hides it.
        badge.setVisibility(count > 0 ? TextView.VISIBLE : TextView.GONE);
    }

    private static Screen sectionOf(Intent intent) {
        if (intent.getBooleanExtra(FLAG_TO_UPDATES, false)) {
            return new UpdatesSectionScreen();
        } else if (intent.getBooleanExtra(FLAG_TO_MESSAGES, false)) {
            return new MessagesSectionScreen();
        } else if (intent.getBooleanExtra(FLAG_TO_ANNOUNCEMENTS, false)) {
            return new AnnouncementsSectionScreen();
        }
        // With no flag set, the diary opens.
        return new DiarySectionScreen();
    }

    private void openSection(Screen section) {
        // Set before the drawer is rebuilt so the new section's row is the one marked.
        currentSection = section;
        showDrawerEntries();
        getBinding().drawerLayout.closeDrawers();
        router.navigateTo(section);
    }

    /**
     * The drawer lists the sections that have no tab: updates, profile, the extra menu sections
     * (asked from the server), about and logout.
     */
    private void setupDrawer(MainActivityBinding binding) {
        // The list is built in code and added to the drawer layout's root, not inflated from a
        // layout.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        drawerAdapter = new ListDelegationAdapter<>(
                new AdapterDelegatesManager<List<MenuEntry>>().addDelegate(new MenuItemAdapter(this::onDrawerItem)));
        // The adapter holds the drawerEntries list itself, so showDrawerEntries only mutates it
        // and calls notifyDataSetChanged.
        drawerAdapter.setItems(drawerEntries);
        list.setAdapter(drawerAdapter);
        binding.drawerViewLayout.getRoot().addView(list);
        // The fixed rows appear at once, before the server's extra sections arrive.
        showDrawerEntries();
        getDisposables().add(coreAppApi.getExtraMenu()
                .map(it -> it.getResponse().getResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sections -> {
                    // Clearing first means a repeated response replaces the sections instead of
                    // appending duplicates.
                    extraMenuSections.clear();
                    extraMenuSections.addAll(sections);
                    showDrawerEntries();
                }, error -> { /* The drawer keeps its own sections when the server has none to give. */ }));
    }

    /**
     * Rebuilds every row from scratch in a fixed order: schedule, final grades, updates, profile,
     * the extra sections, about and logout. Example: with two extra sections, keys extra:0 and
     * extra:1 fall between profile and about, giving eight rows.
     */
    private void showDrawerEntries() {
        drawerEntries.clear();
        drawerEntries.add(new MenuEntry.Item("schedule", getString(R.string.schedule), "",
                android.R.drawable.ic_menu_my_calendar, currentSection instanceof ScheduleSectionScreen));
        drawerEntries.add(new MenuEntry.Item("final_grades", getString(R.string.final_grades), "",
                android.R.drawable.ic_menu_sort_by_size, currentSection instanceof FinalGradesSectionScreen));
        drawerEntries.add(new MenuEntry.Item("updates", getString(R.string.updates), "",
                android.R.drawable.ic_menu_recent_history, currentSection instanceof UpdatesSectionScreen));
        drawerEntries.add(new MenuEntry.Item("profile", getString(R.string.about_user_title), "",
                android.R.drawable.ic_menu_myplaces, false));
        for (int i = 0; i < extraMenuSections.size(); i++) {
            ExtraMenuSection section = extraMenuSections.get(i);
            // A row is marked when the shown extra screen has the same URL. Two sections sharing a
            // URL would both be marked.
            boolean shown = currentSection instanceof ExtraMenuSectionScreen
                    && section.getUrl().equals(((ExtraMenuSectionScreen) currentSection).getUrl());
            drawerEntries.add(new MenuEntry.Item("extra:" + i, section.getTitle(), "",
                    android.R.drawable.ic_menu_agenda, shown));
        }
        drawerEntries.add(new MenuEntry.Item("about", getString(R.string.about_app), "",
                android.R.drawable.ic_menu_info_details, false));
        drawerEntries.add(new MenuEntry.Item("logout", getString(R.string.logout), "",
                android.R.drawable.ic_menu_close_clear_cancel, false));
        // The adapter exists only after setupDrawer. Before that, the list is only rebuilt and
        // setupDrawer's own call shows it.
        if (drawerAdapter != null) {
            drawerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keys match those built in showDrawerEntries. Profile and about do not go through
     * openSection, so they close the drawer themselves.
     */
    private void onDrawerItem(MenuEntry.Item item) {
        String key = item.getKey();
        if (key.equals("schedule")) {
            openSection(new ScheduleSectionScreen());
        } else if (key.equals("final_grades")) {
            openSection(new FinalGradesSectionScreen());
        } else if (key.equals("updates")) {
            openSection(new UpdatesSectionScreen());
        } else if (key.equals("profile")) {
            getBinding().drawerLayout.closeDrawers();
            aboutUserLauncher.launch(Unit.INSTANCE);
        } else if (key.startsWith("extra:")) {
            // Example: key "extra:1" gives substring "1" and index 1 into extraMenuSections. The
            // rows are rebuilt after every change to that list, so their keys follow its current
            // order.
            ExtraMenuSection section = extraMenuSections.get(Integer.parseInt(key.substring("extra:".length())));
            openSection(new ExtraMenuSectionScreen(section.getTitle(), section.getUrl()));
        } else if (key.equals("about")) {
            getBinding().drawerLayout.closeDrawers();
            AboutDialogFragment dialog = new AboutDialogFragment();
            dialog.setListener(getAnalytics());
            dialog.show(getSupportFragmentManager(), "AboutDialogFragment");
        } else if (key.equals("logout")) {
            // Both success and failure of the logout call navigate to the authorization screen.
            getDisposables().add(logoutInteractor.execute()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> router.navigateTo(new AuthorizationScreen()), error -> router.navigateTo(new AuthorizationScreen())));
        }
    }
}
