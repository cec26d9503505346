/*
 * Shows two message folders as tabbed pages in a ViewPager2, one MessageListFragment per folder,
 * with a search field above them whose text goes to the messages graph's shared filter observer on
 * every change. A floating button opens a new message through the router. The binding is inflated
 * in onCreateView and wired in onViewCreated, which needs it already set.
 */
package com.tornetra.client.feature.messages.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.App;
import app.binding.FragmentMessagesBinding;
import app.di.DaggerAppGraph;
import app.di.MessagesGraph;

import com.google.android.material.tabs.TabLayoutMediator;
import com.tornetra.client.feature.messageList.view.MessageListFragment;

import entity.MessageFolderType;

import model.MessageInfo;

import screens.MessageInfoAction;

/**
 * The messages section: the INCOME and OUTCOME folders as tabs, the search filter they share, and
 * the button that writes a new message.
 */
public final class MessagesFragment extends Fragment {

    /**
     * Read by the same position as TITLES, so both arrays must keep the same length and order; the
     * page count comes from FOLDERS only.
     */
    private static final MessageFolderType[] FOLDERS = {MessageFolderType.INCOME, MessageFolderType.OUTCOME};
    private static final String[] TITLES = {"Входящие", "Отправленные"};

    private FragmentMessagesBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMessagesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DaggerAppGraph graph = ((App) requireActivity().getApplication()).getGraph();
        MessagesGraph messages = MessagesGraph.of(graph);
        // Given this fragment, the adapter keeps the pages as its child fragments and builds each
        // one only when the pager asks for it.
        binding.viewPagerMessages.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return MessageListFragment.Companion.newInstance(FOLDERS[position]);
            }

            @Override
            public int getItemCount() {
                return FOLDERS.length;
            }
        });
        new TabLayoutMediator(binding.tabLayout, binding.viewPagerMessages,
                (tab, position) -> tab.setText(TITLES[position])).attach();
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs for the setText from imageClear, so clearing the field clears the
                // filter too.
                messages.filterObserver.setFilter(s.toString());
            }
        });
        binding.imageClear.setOnClickListener(v -> binding.editSearch.setText(""));
        // The router is taken from its provider on each click, not once at setup.
        binding.fabWriteTo.setOnClickListener(
                v -> graph.routerProvider.get().navigateTo(new MessageInfoAction(MessageInfo.NewMessage.INSTANCE)));
    }
}
