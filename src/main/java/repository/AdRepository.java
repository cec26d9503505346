package repository;

/**
 * The advertising source DiaryUseCaseModule takes; the diary itself shows no advertising.
 */
public interface AdRepository {
}
