/*
 * Reports a loaded profile to the YandexMetrica library by building a user profile with name,
 * gender, age and notification attributes and sending it under the login as profile ID; the shared
 * INSTANCE is the success callback of DiaryPresenter.loadUserProfile.
 */
package com.tornetra.client.feature.diary.presenter;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.GenderAttribute;
import com.yandex.metrica.profile.UserProfile;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import model.Profile;

public final class UserProfileReporter extends Lambda implements Function1 {

    public static final UserProfileReporter INSTANCE = new UserProfileReporter();

    public UserProfileReporter() {
        super(1);
    }

    public final void reportProfile(Profile profileInfo) {
        // Only a gender exactly equal to "male" maps to MALE; any other value, null included, is
        // sent as FEMALE.
        GenderAttribute.Gender gender = Intrinsics.areEqual(profileInfo.getGender(), "male") ? GenderAttribute.Gender.MALE : GenderAttribute.Gender.FEMALE;

        // For login "u" and domain "d" this gives "u@d".
        String name = profileInfo.getLogin() + '@' + profileInfo.getDomain();

        // A missing age is passed to withAge as 0.
        Integer age = profileInfo.getAge();

        UserProfile profile = UserProfile.newBuilder()
                .apply(Attribute.name().withValue(name))
                .apply(Attribute.gender().withValue(gender))
                .apply(Attribute.birthDate().withAge(age != null ? age.intValue() : 0))
                .apply(Attribute.notificationsEnabled().withValue(true))
                .build();

        Intrinsics.checkNotNullExpressionValue(profile, "build(...)");

        // The profile ID is the login alone, without the domain.
        YandexMetrica.setUserProfileID(profileInfo.getLogin());
        YandexMetrica.reportUserProfile(profile);
    }

    @Override
    public Object invoke(Object obj) {
        reportProfile((Profile) obj);
        return Unit.INSTANCE;
    }
}
