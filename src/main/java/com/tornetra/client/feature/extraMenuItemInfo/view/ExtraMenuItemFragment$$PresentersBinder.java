/*
 * Tells the Moxy presenter framework how to fill the fragment's @InjectPresenter field.
 * getPresenterFields returns a single field description. Moxy asks it for a presenter through
 * providePresenter, which defers to the fragment's own factory method, then hands the result to
 * bind, which assigns the fragment's presenter field.
 */
package com.tornetra.client.feature.extraMenuItemInfo.view;

import com.tornetra.client.feature.extraMenuItemInfo.presenter.ExtraMenuItemPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ExtraMenuItemFragment$$PresentersBinder extends PresenterBinder<ExtraMenuItemFragment>
{
	@Override
	public List<PresenterField<? super ExtraMenuItemFragment>> getPresenterFields()
	{
		List<PresenterField<? super ExtraMenuItemFragment>> presenters = new ArrayList<>(1);

		presenters.add(new PresenterFieldBinding());

		return presenters;
	}

	public class PresenterFieldBinding extends PresenterField
	{
		public PresenterFieldBinding()
		{
			// Names the target field "presenter", gives no tag (null) and declares the presenter
			// type Moxy should create.
			super("presenter", null, ExtraMenuItemPresenter.class);
		}

		@Override
		public void bind(Object object, MvpPresenter presenter)
		{
			bindPresenter((ExtraMenuItemFragment) object, presenter);
		}

		public void bindPresenter(ExtraMenuItemFragment object, MvpPresenter presenter)
		{
			object.presenter = (ExtraMenuItemPresenter) presenter;
		}

		@Override
		public MvpPresenter providePresenter(Object object)
		{
			return createPresenter(((ExtraMenuItemFragment) object));
		}

		public MvpPresenter createPresenter(ExtraMenuItemFragment object)
		{
			// Creation is left to the fragment, which takes the instance from its injected
			// Provider.
			return object.providePresenter();
		}
	}
}
