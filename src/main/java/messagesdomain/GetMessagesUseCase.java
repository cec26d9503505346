package messagesdomain;

import app.model.ScheduleResult;

import entity.MessageFolderType;

import io.reactivex.Single;

import java.util.List;

import repository.MessageRepository;

import threads.ThreadModel;

/**
 * One page of a folder's messages (ThreadModels), with the cached folder and the error when the
 * server cannot be reached. The caller picks the io scheduler (the database is not read on the main thread).
 */
public final class GetMessagesUseCase {

    private final MessageRepository messageRepository;

    public GetMessagesUseCase(MessageRepository messageRepository) {
        this.messageRepository = messageRepository;
    }

    @SuppressWarnings("unchecked")
    public Single<ScheduleResult<List<ThreadModel>>> execute(Params params) {
        return (Single) messageRepository.loadMessages(params.folder, params.forceLoad, params.limit, params.page, params.filter);
    }

    public static final class Params {
        public final MessageFolderType folder;
        public final boolean forceLoad;
        public final int limit;
        public final int page;
        public final String filter;

        public Params(MessageFolderType folder, boolean forceLoad, int limit, int page, String filter) {
            this.folder = folder;
            this.forceLoad = forceLoad;
            this.limit = limit;
            this.page = page;
            this.filter = filter;
        }
    }
}
