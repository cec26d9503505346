/*
 * A Dagger factory for ListItemMapper, which needs no dependencies. One shared factory instance
 * lives in Holder, and each get or newListItemMapper call creates a new mapper.
 */
package app.mapper;

import dagger.internal.Factory;

public final class ListItemMapperFactory implements Factory<ListItemMapper> {

    public static ListItemMapperFactory getInstance() {
        return Holder.instance;
    }

    public static ListItemMapper newListItemMapper() {
        return new ListItemMapper();
    }

    @Override
    public ListItemMapper get() {
        return newListItemMapper();
    }

    public abstract static class Holder {
        /**
         * Created when Holder is first used, through the class-initialization rules of the JVM.
         */
        public static final ListItemMapperFactory instance = new ListItemMapperFactory();
    }
}
