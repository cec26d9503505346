package app.mapper;

import chips.ChipViewModel;

import users.ReceiverItem;

/**
 * A receiver as its chip: the full name (last, first, middle), or the id when it has none.
 */
public final class ChipViewMapper {

    private final UserViewMapper userViewMapper = new UserViewMapper();

    public ChipViewModel map(ReceiverItem receiver) {
        String name = userViewMapper.toUserView(receiver).getName();
        return new ChipViewModel(receiver.getId(), name.isEmpty() ? receiver.getId() : name);
    }
}
