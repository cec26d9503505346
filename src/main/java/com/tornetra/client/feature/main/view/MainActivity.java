package com.tornetra.client.feature.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.binding.MainActivityBinding;
import app.infra.PreferenceManager;
import app.navigation.Navigator;
import app.schedule.NotificationDispatcher;

import com.tornetra.client.base.BaseActivity;
import com.tornetra.client.feature.aboutUser.view.AboutUserActivity;

import d9.DiarySectionScreen;
import d9.FinalGradesSectionScreen;
import d9.MarksSectionScreen;
import d9.MessagesSectionScreen;
import d9.UpdatesSectionScreen;

import kotlin.Unit;

import model.CountChangedEvent;
import model.NotificationType;

import ru.tornetra.kursk.R;

import xa.Screen;

/**
 * The main screen: the bottom bar opens the diary, marks and messages sections in
 * mainFragmentsContainer through MainNavigator, and each tab's badge follows the notification
 * counters. FLAG_TO_UPDATES and FLAG_TO_MESSAGES open their section; FLAG_TO_ANNOUNCEMENTS waits
 * for an announcements section and opens the diary meanwhile.
 */
public final class MainActivity extends BaseActivity {

    public static final String FLAG_TO_UPDATES = "FLAG_TO_UPDATES";
    public static final String FLAG_TO_MESSAGES = "FLAG_TO_MESSAGES";
    public static final String FLAG_TO_ANNOUNCEMENTS = "FLAG_TO_ANNOUNCEMENTS";

    public Navigator navigator;
    public NotificationDispatcher notificationDispatcher;
    public PreferenceManager preferenceManager;

    private MainActivityBinding binding;

    private Screen currentSection;

    /**
     * The profile returns whether the student changed; the shown section is then opened again,
     * so it loads for the new student.
     */
    public final ActivityResultLauncher<Unit> aboutUserLauncher = registerForActivityResult(
            new AboutUserActivity.Companion.StartContract(), result -> {
                Intent data = result.getData();
                if (data != null && currentSection != null && data.getBooleanExtra(
                        AboutUserActivity.Companion.getResultStudentChangedKey(), false)) {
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
        if (savedInstanceState == null) {
            openSection(sectionOf(getIntent()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        binding.imageDrawer.setOnClickListener(v -> binding.drawerLayout.openDrawer(binding.drawerViewLayout.getRoot()));
        binding.drawerViewLayout.getRoot().findViewById(R.id.drawerFinalGrades)
                .setOnClickListener(v -> openSection(new FinalGradesSectionScreen()));
        showBadge(binding.textBadgeMessages, preferenceManager.getCount(NotificationType.MESSAGE.name()));
        showBadge(binding.textBadgeAnnouncements, preferenceManager.getCount(NotificationType.ANNOUNCEMENT.name()));
        showBadge(binding.textBadgeDiary, preferenceManager.getCount(NotificationType.UPDATE.name()));
        showBadge(binding.textBadgeMarks, 0);
        getDisposables().add(notificationDispatcher.observeAll().subscribe(event -> {
            CountChangedEvent changed = (CountChangedEvent) event;
            showBadge(badgeOf(changed.getType()), changed.getCount());
        }));
    }

    private TextView badgeOf(NotificationType type) {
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
        badge.setVisibility(count > 0 ? TextView.VISIBLE : TextView.GONE);
    }

    private static Screen sectionOf(Intent intent) {
        if (intent.getBooleanExtra(FLAG_TO_UPDATES, false)) {
            return new UpdatesSectionScreen();
        } else if (intent.getBooleanExtra(FLAG_TO_MESSAGES, false)) {
            return new MessagesSectionScreen();
        }
        return new DiarySectionScreen();
    }

    private void openSection(Screen section) {
        currentSection = section;
        getBinding().drawerLayout.closeDrawers();
        router.navigateTo(section);
    }
}
