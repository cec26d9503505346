/*
 * Builds the diary use case from a diary gateway, a local state repository and a student
 * repository. All four arguments are null-checked before GetDiaryUseCaseImpl is constructed.
 */
package app.di3;

import repository.AdRepository;
import domain.DiaryGateway;
import repository.LocalStateRepository;
import repository.StudentRepositoryContract;
import app.usecase.GetDiaryUseCase;
import usecase.GetDiaryUseCaseImpl;

public final class DiaryUseCaseModule {

	public final GetDiaryUseCase createDiaryUseCase(DiaryGateway diaryRepository, LocalStateRepository localStateRepository, StudentRepositoryContract studentsRepository, AdRepository adRepository) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diaryRepository, "diaryRepository");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localStateRepository, "localStateRepository");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(studentsRepository, "studentsRepository");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adRepository, "adRepository");
		// Each call constructs a new GetDiaryUseCaseImpl, and the module keeps no reference to it.
		return new GetDiaryUseCaseImpl(diaryRepository, localStateRepository, studentsRepository);
	}
}
