/*
 * Fetches a student's updates from the API, stores them through UpdatesDao and turns them into a
 * ScheduleResult. getUpdates runs extraction, validation, selection, entity mapping, saving and
 * result mapping in that order, then passes any error to UpdatesErrorHandler. loadCachedUpdates,
 * which handleUpdatesError also calls, reads the stored entity and returns its pages together with
 * the error that triggered the read. mergeUpdates uses mode to decide whether a fetched entity
 * replaces the stored one or extends it. The static helpers let the local function classes reach
 * the mapper and the merge step.
 */
package app.data;

import app.api.CoreAppApi;
import app.db.UpdatesDao;
import app.domain.UpdatesRepository;
import app.entity.UpdatesEntity;
import app.mapper.UpdatesMapper;
import app.model.ScheduleResult;
import com.tornetra.data.model.auth.UpdatesNwModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import java.util.Collection;
import kotlin.Unit;

public final class UpdatesRepositoryImpl implements UpdatesRepository {
   public final CoreAppApi api;
   public final UpdatesDao updatesDao;
   public final UpdatesMapper updatesMapper;

   public UpdatesRepositoryImpl(CoreAppApi api, UpdatesDao updatesDao, UpdatesMapper updatesMapper) {
      Intrinsics.checkNotNullParameter(api, "api");
      Intrinsics.checkNotNullParameter(updatesDao, "updatesDao");
      Intrinsics.checkNotNullParameter(updatesMapper, "updatesMapper");
      this.api = api;
      this.updatesDao = updatesDao;
      this.updatesMapper = updatesMapper;
   }

   @Override
   public Single getUpdates(final String studentId, int page, final int mode) {
      Intrinsics.checkNotNullParameter(studentId, "studentId");
      // Nothing runs until the returned Single is subscribed; each step below then runs once on
      // the single success value.
      Single single = this.api.f(studentId, page, mode);
      final kotlin.jvm.functions.Function1 extractor = UpdatesResponseExtractor.INSTANCE;
      single = single.map(response -> extractor.invoke(response));
      final kotlin.jvm.functions.Function1 validator = UpdatesValidator.INSTANCE;
      // A response whose a() is not TRUE becomes an InvalidResponseException error here, so
      // nothing is mapped or saved for it.
      single = single.doOnSuccess(model -> validator.invoke(model));
      final kotlin.jvm.functions.Function1 selector = new StudentUpdatesSelector(studentId);
      single = single.map(model -> selector.invoke(model));

      final class EntityMapper extends Lambda implements kotlin.jvm.functions.Function1 {
         public EntityMapper() {
            super(1);
         }

         public final UpdatesEntity invoke(UpdatesNwModel it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return UpdatesRepositoryImpl.mapperOf(UpdatesRepositoryImpl.this).toEntity(it, studentId);
         }

         @Override
         public Object invoke(Object o) {
            return invoke((UpdatesNwModel)o);
         }
      }
      final kotlin.jvm.functions.Function1 mapper = new EntityMapper();
      single = single.map(model -> mapper.invoke(model));

      final class EntitySaver extends Lambda implements kotlin.jvm.functions.Function1 {
         public EntitySaver() {
            super(1);
         }

         public final void invoke(UpdatesEntity entity) {
            Intrinsics.checkNotNull(entity);
            // The cache write happens inside the stream, before the result is mapped; if it
            // throws, the error reaches onErrorResumeNext just like a network failure.
            UpdatesRepositoryImpl.mergeUpdatesFor(UpdatesRepositoryImpl.this, entity, studentId, mode);
         }

         @Override
         public Object invoke(Object o) {
            invoke((UpdatesEntity)o);
            return Unit.INSTANCE;
         }
      }
      final kotlin.jvm.functions.Function1 saver = new EntitySaver();
      single = single.doOnSuccess(entity -> saver.invoke(entity));

      final class ResultMapper extends Lambda implements kotlin.jvm.functions.Function1 {
         public ResultMapper() {
            super(1);
         }

         public final ScheduleResult invoke(UpdatesEntity it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Fresh results carry only the pages and no error, unlike the results from
            // loadCachedUpdates.
            return new ScheduleResult(UpdatesRepositoryImpl.mapperOf(UpdatesRepositoryImpl.this).toPages(it), null, 2, null);
         }

         @Override
         public Object invoke(Object o) {
            return invoke((UpdatesEntity)o);
         }
      }
      final kotlin.jvm.functions.Function1 resultMapper = new ResultMapper();
      single = single.map(entity -> resultMapper.invoke(entity));
      final kotlin.jvm.functions.Function1 errorHandler = new UpdatesErrorHandler(mode, this, studentId);
      // Errors from the API call, extraction, validation, mapping or saving all reach this
      // handler, which is built with the mode, this repository and the studentId.
      single = single.onErrorResumeNext(error -> errorHandler.invoke(error));
      Intrinsics.checkNotNullExpressionValue(single, "onErrorResumeNext(...)");
      return single;
   }

   /**
    * error is the failure that led here. It is returned alongside the cached pages, or as the
    * error itself when nothing is cached.
    */
   public final Single loadCachedUpdates(String studentId, final Throwable error) {
      Single single = this.updatesDao.getByStudentId(studentId);

      final class CachedResultMapper extends Lambda implements kotlin.jvm.functions.Function1 {
         public CachedResultMapper() {
            super(1);
         }

         public final ScheduleResult invoke(UpdatesEntity it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return new ScheduleResult(UpdatesRepositoryImpl.mapperOf(UpdatesRepositoryImpl.this).toPages(it), error);
         }

         @Override
         public Object invoke(Object o) {
            return invoke((UpdatesEntity)o);
         }
      }
      final kotlin.jvm.functions.Function1 mapper = new CachedResultMapper();
      single = single.map(entity -> mapper.invoke(entity));
      final kotlin.jvm.functions.Function1 errorWrapper = new UpdatesErrorWrapper(error);
      // Any failure of the cache read, including an empty result, goes through UpdatesErrorWrapper
      // instead of reaching the caller as it is.
      single = single.onErrorResumeNext(cacheError -> errorWrapper.invoke(cacheError));
      Intrinsics.checkNotNullExpressionValue(single, "onErrorResumeNext(...)");
      return single;
   }

   // mode 1 replaces the cached updates, any other mode appends to them
   public final void mergeUpdates(UpdatesEntity updatesEntity, String studentId, int mode) {
      if (mode == 1) {
         this.updatesDao.save(updatesEntity);
      } else {
         // Example: the cache holds pages [p1, p2] and the fetch returns [p3]; mode 1 stores only
         // [p3], while mode 2 stores [p1, p2, p3]. In append mode the stored entity's page list is
         // changed in place before saving. When no entity exists for the student, append mode
         // saves nothing.
         UpdatesEntity oldEntity = this.updatesDao.findByStudentId(studentId);
         if (oldEntity != null) {
            oldEntity.getPages().addAll((Collection)updatesEntity.getPages());
            this.updatesDao.save(oldEntity);
         }
      }

   }

   /**
    * Static accessor that gives the local function classes the repository's mapper.
    */
   public static final UpdatesMapper mapperOf(UpdatesRepositoryImpl repository) {
      return repository.updatesMapper;
   }

   public static final Single handleUpdatesError(UpdatesRepositoryImpl repository, String studentId, Throwable error) {
      return repository.loadCachedUpdates(studentId, error);
   }

   public static final void mergeUpdatesFor(UpdatesRepositoryImpl repository, UpdatesEntity updatesEntity, String studentId, int mode) {
      repository.mergeUpdates(updatesEntity, studentId, mode);
   }
}
