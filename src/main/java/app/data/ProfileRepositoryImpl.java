/*
 * Fetches profiles from CoreAppApi and unwraps each response to its result, either for the current
 * user or for a given student ID.
 */
package app.data;

import app.api.CoreAppApi;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import model.Profile;

import repository.ProfileRepository;

/**
 * Asks the server for the profile every time; nothing is stored.
 */
public final class ProfileRepositoryImpl implements ProfileRepository {

    public final CoreAppApi api;

    public ProfileRepositoryImpl(CoreAppApi api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Single<Profile> getProfile() {
        return api.getProfile().map(it -> it.getResponse().getResult());
    }

    @Override
    public Single<Profile> getProfile(String studentId) {
        // Same unwrapping as above, with the student's ID choosing which profile the server
        // returns.
        return api.getStudentProfile(studentId).map(it -> it.getResponse().getResult());
    }
}
