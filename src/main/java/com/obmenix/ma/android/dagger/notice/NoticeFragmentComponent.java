/*
 * Fragment-scoped subcomponent that injects NoticesFragment. Its nested module contributes
 * NoticeViewModel to the ViewModel map multibinding.
 */
package com.obmenix.ma.android.dagger.notice;

import androidx.lifecycle.ViewModel;

import com.obmenix.ma.android.dagger.common.ViewModelKey;
import com.obmenix.ma.android.dagger.common.scopes.PerFragment;
import com.obmenix.ma.android.notices.NoticeViewModel;
import com.obmenix.ma.android.notices.NoticesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.multibindings.IntoMap;

@Subcomponent(modules = NoticeFragmentComponent.NoticeFragmentModule.class)
@PerFragment
public interface NoticeFragmentComponent {
    void inject(NoticesFragment noticesFragment);

    @Module
    interface NoticeFragmentModule {
        @Binds
        @IntoMap
        @ViewModelKey(NoticeViewModel.class)
        ViewModel bindMyViewModel(NoticeViewModel viewModel);
    }

}
