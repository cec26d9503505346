package repository;

import io.reactivex.Single;

import model.Profile;

/**
 * The signed-in user's profile, asked from the server on every subscription.
 */
public interface ProfileRepository {

    Single<Profile> getProfile();

    /**
     * The profile together with the data of one of the user's students.
     */
    Single<Profile> getProfile(String studentId);
}
