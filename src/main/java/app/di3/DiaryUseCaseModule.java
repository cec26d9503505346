package app.di3;

import repository.AdRepository;
import repository.DiaryRepository;
import repository.LocalStateRepository;
import repository.StudentsRepository;
import usecase.GetDiaryUseCase;
import usecase.GetDiaryUseCaseImpl;

/**
 * Builds GetDiaryUseCase as a GetDiaryUseCaseImpl from the repositories passed in.
 */
public final class DiaryUseCaseModule {

	public final GetDiaryUseCase createDiaryUseCase(DiaryRepository diaryRepository, LocalStateRepository localStateRepository, StudentsRepository studentsRepository, AdRepository adRepository) {
		ge.l_2.f(diaryRepository, "diaryRepository");
		ge.l_2.f(localStateRepository, "localStateRepository");
		ge.l_2.f(studentsRepository, "studentsRepository");
		ge.l_2.f(adRepository, "adRepository");
		// Constructor order is diaryRepository, localStateRepository, studentsRepository, and it
		// must match GetDiaryUseCaseImpl's parameters.
		return new GetDiaryUseCaseImpl(diaryRepository, localStateRepository, studentsRepository);
	}
}
