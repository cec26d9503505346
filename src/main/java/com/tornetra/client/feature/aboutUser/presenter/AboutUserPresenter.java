/*
 * On first attach it takes the first list of students and matches the stored student id to a
 * position, falling back to the first student. It then shows the picker and loads the profile for
 * the stored id. selectStudent only stores the new id and sets the change flag; the profile for
 * the new choice is loaded only when loadAboutUser is called again. Errors from either stream hide
 * the progress and go to the error handler. The students field is shared by onStudents,
 * selectStudent and indexOf.
 */
package com.tornetra.client.feature.aboutUser.presenter;

import app.mapper.PeriodLabelMapper;

import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.feature.aboutUser.view.AboutUserView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.Profile;
import model.Student;

import moxy.InjectViewState;

import repository.LocalStateRepository;
import repository.ProfileRepository;

import usecase.ObserveStudentsUseCase;

/**
 * Shows the profile for the selected student. Switching student stores the new selection for the
 * other screens and remembers that it changed, which the activity hands back to its caller.
 */
@InjectViewState
public final class AboutUserPresenter extends BasePresenter<AboutUserView> {

    public final ProfileRepository profileRepository;
    public final ObserveStudentsUseCase observeStudentsUseCase;
    public final PeriodLabelMapper studentsMapper;
    public final LocalStateRepository localStateRepository;

    /**
     * Empty until the first list arrives, so selectStudent ignores every position before then and
     * indexOf returns -1.
     */
    private List<Student> students = Collections.emptyList();
    /**
     * Set only by selectStudent and never reset, so it stays true even if the user switches back
     * to the first student.
     */
    private boolean studentChanged;

    public AboutUserPresenter(ProfileRepository profileRepository, ObserveStudentsUseCase observeStudentsUseCase,
            PeriodLabelMapper studentsMapper, LocalStateRepository localStateRepository) {
        super();
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        Intrinsics.checkNotNullParameter(observeStudentsUseCase, "observeStudentsUseCase");
        Intrinsics.checkNotNullParameter(studentsMapper, "studentsMapper");
        Intrinsics.checkNotNullParameter(localStateRepository, "localStateRepository");
        this.profileRepository = profileRepository;
        this.observeStudentsUseCase = observeStudentsUseCase;
        this.studentsMapper = studentsMapper;
        this.localStateRepository = localStateRepository;
    }

    @Override
    protected void onFirstViewAttach() {
        // onStudents does not hide this progress; only the profile result or onError does.
        getViewState().showProgress();
        // take(1) uses only the first emitted list, so later changes to the students are not shown
        // on this screen. The subscription is disposed with the presenter.
        getDisposables().add(observeStudentsUseCase.execute(new ObserveStudentsUseCase.ObserveStudentsRequest())
                .take(1)
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler())
                .subscribe(this::onStudents, this::onError));
    }

    private void onStudents(List<Student> list) {
        students = list;
        // A stored id that matches no student, or no stored id, gives -1.
        int selected = indexOf(localStateRepository.getStudentId());
        // With no stored choice the first student is shown; that is no change of student.
        if (selected < 0 && !list.isEmpty()) {
            selected = 0;
            localStateRepository.setStudentId(list.get(0).getId());
        }
        // The picker is hidden for a single student, for example a list of one.
        getViewState().setStudentsVisible(list.size() > 1);
        // Math.max turns -1, which can only remain for an empty list, into position 0.
        getViewState().showStudents(studentsMapper.toSubgroupViews(list), Math.max(selected, 0));
        // By now the stored id is the matched student's or the first student's, so the profile
        // follows what the picker shows.
        loadAboutUser();
    }

    /**
     * Positions outside the list are ignored, as is choosing the student already selected.
     */
    public final void selectStudent(int position) {
        if (position < 0 || position >= students.size()) {
            return;
        }
        String studentId = students.get(position).getId();
        // Choosing the student that is already stored leaves the flag unchanged, so it does not
        // count as a change.
        if (!studentId.equals(localStateRepository.getStudentId())) {
            localStateRepository.setStudentId(studentId);
            studentChanged = true;
        }
    }

    public final void loadAboutUser() {
        // The id is read at call time, so a call after selectStudent loads the newly chosen
        // student.
        String studentId = localStateRepository.getStudentId();
        getViewState().showProgress();
        getDisposables().add(profileRepository.getProfile(studentId)
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler())
                .subscribe(profile -> {
                    getViewState().hideProgress();
                    getViewState().showAboutUser(toAboutUserData(profile));
                }, this::onError));
    }

    public final boolean isStudentChanged() {
        return studentChanged;
    }

    /**
     * Shared by the students and profile subscriptions.
     */
    private void onError(Throwable error) {
        getViewState().hideProgress();
        getErrorHandler().handleError(error);
    }

    private int indexOf(String studentId) {
        for (int i = 0; i < students.size(); i++) {
            if (students.get(i).getId().equals(studentId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The student's name, class and insurance number; the signed-in user's e-mail, name and role;
     * the school; the user's phone and login as list rows.
     */
    static AboutUserView.AboutUserData toAboutUserData(Profile profile) {
        // Phone and login become rows only when non-empty, phone first; for example, a null phone
        // and the login "user1" give ["user1"].
        List<String> items = new ArrayList<>();
        if (!orEmpty(profile.getPhone()).isEmpty()) {
            items.add(profile.getPhone());
        }
        if (!orEmpty(profile.getLogin()).isEmpty()) {
            items.add(profile.getLogin());
        }
        String role = orEmpty(profile.getRole());
        String user = orEmpty(profile.getName());
        // The gender flag is true only for exactly "female". A name "A" with role "B" shows as "A
        // (B)"; an empty role shows the name alone.
        return new AboutUserView.AboutUserData(orEmpty(profile.getStudentName()),
                "female".equals(profile.getStudentGender()), orEmpty(profile.getEmail()),
                orEmpty(profile.getClassName()), orEmpty(profile.getInsuranceNumber()),
                role.isEmpty() ? user : user + " (" + role + ")", orEmpty(profile.getSchool()), items);
    }

    private static String orEmpty(String text) {
        return text != null ? text : "";
    }
}
