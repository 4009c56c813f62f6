/*
 * Builds BoardsViewModel instances for Dagger from four providers: a boards repository, a place
 * provider, a board selection provider and an options provider. create only stores the providers.
 * get resolves each provider and passes the values to newInstance, which is a plain constructor
 * call that also works without any providers.
 */
package com.obmenix.ma.android.board;

import com.obmenix.ma.android.data.board.BoardsRepository;
import com.obmenix.ma.android.providers.BoardSelectionProvider;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.PlaceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoardsViewModel_Factory implements Factory<BoardsViewModel> {
  private final Provider<BoardsRepository> boardsRepositoryProvider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<BoardSelectionProvider> boardSelectionProvider;

  private final Provider<OptionsProvider> optionsProvider;

  public BoardsViewModel_Factory(
      Provider<BoardsRepository> boardsRepositoryProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<BoardSelectionProvider> boardSelectionProvider,
      Provider<OptionsProvider> optionsProvider) {
    this.boardsRepositoryProvider = boardsRepositoryProvider;
    this.placeProvider = placeProvider;
    this.boardSelectionProvider = boardSelectionProvider;
    this.optionsProvider = optionsProvider;
  }

  /**
   * Each call builds a new BoardsViewModel and resolves the providers in constructor-argument
   * order.
   */
  @Override
  public BoardsViewModel get() {
    return newInstance(
        boardsRepositoryProvider.get(),
        placeProvider.get(),
        boardSelectionProvider.get(),
        optionsProvider.get());
  }

  public static BoardsViewModel_Factory create(
      Provider<BoardsRepository> boardsRepositoryProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<BoardSelectionProvider> boardSelectionProvider,
      Provider<OptionsProvider> optionsProvider) {
    return new BoardsViewModel_Factory(
        boardsRepositoryProvider, placeProvider, boardSelectionProvider, optionsProvider);
  }

  /**
   * The argument order here must match the BoardsViewModel constructor.
   */
  public static BoardsViewModel newInstance(
      BoardsRepository boardsRepository,
      PlaceProvider placeProvider,
      BoardSelectionProvider boardSelectionProvider,
      OptionsProvider optionsProvider) {
    return new BoardsViewModel(
        boardsRepository, placeProvider, boardSelectionProvider, optionsProvider);
  }
}
