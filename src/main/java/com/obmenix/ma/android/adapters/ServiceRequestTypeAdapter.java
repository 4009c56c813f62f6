/*
 * Lists service request types grouped under zone headers and reports which type the user taps.
 * setServiceRequestTypes flattens a map of zone titles to types into the adapter's list as one
 * header item followed by its type items, and each item's getViewType chooses the holder. Row taps
 * arrive through a throttled click stream whose subscriptions collect in one CompositeDisposable
 * that dispose releases. The selected type id is stored in the adapter; each row bind compares it
 * to mark the selection, and taps may update it.
 */
package com.obmenix.ma.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmenix.ma.android.databinding.ServiceRequestTypeHeaderRowBinding;
import com.obmenix.ma.android.databinding.ServiceRequestTypeRowBinding;
import com.obmenix.ma.android.objects.DetailedServiceRequestType;
import com.obmenix.ma.android.objects.ServiceRequestType;
import com.obmenix.ma.android.util.ObjectUtil;
import com.obmenix.ma.android.util.ViewExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import java9.util.stream.IntStream;

public class ServiceRequestTypeAdapter extends RecyclerView.Adapter<BaseViewHolder<TypedAdapterItem>> {

  /**
   * Each RequestTypeViewHolder adds its click subscription here when it is created, and all are
   * held until dispose() is called.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * This is the list passed to the constructor; it is cleared and refilled in place, so the
   * caller's list changes with it.
   */
  private final List<TypedAdapterItem> serviceRequestTypes;
  private String serviceRequestTypeSelectionId;
  /**
   * When false, a tap is never reported as changing the request type.
   */
  private boolean detailsPresent;

  private final OnItemClickListener onItemClickListener;

  private static final int VIEW_TYPE_ZONE = 1;
  private static final int VIEW_TYPE_SERVICE_REQUEST_TYPE = 2;

  public ServiceRequestTypeAdapter(final List<TypedAdapterItem> serviceRequestTypes, final OnItemClickListener onItemClickListener) {
    this.serviceRequestTypes = serviceRequestTypes;
    this.onItemClickListener = onItemClickListener;
  }

  public void dispose() {
    disposables.dispose();
  }

  @Override
  public void onViewRecycled(@NonNull final BaseViewHolder<TypedAdapterItem> holder) {
    super.onViewRecycled(holder);
  }

  public void setServiceRequestTypes(final Map<String, List<ServiceRequestType>> serviceRequestTypesMap, final String serviceRequestTypeId, final boolean detailsPresent) {
    // Items follow the map's iteration order; a zone whose list is empty still adds its header,
    // and an empty map leaves the list empty.
    serviceRequestTypes.clear();
    this.serviceRequestTypeSelectionId = serviceRequestTypeId;
    this.detailsPresent = detailsPresent;
    for (final Map.Entry<String, List<ServiceRequestType>> entry : serviceRequestTypesMap.entrySet()) {
      ZoneItem zoneItem = new ZoneItem();
      zoneItem.title = entry.getKey();
      serviceRequestTypes.add(zoneItem);
      for (final ServiceRequestType serviceRequestType : entry.getValue()) {
        RequestTypeItem requestTypeItem = new RequestTypeItem();
        requestTypeItem.requestType = serviceRequestType;
        serviceRequestTypes.add(requestTypeItem);
      }
    }
    notifyDataSetChanged();
  }

  /**
   * Returns the index of the last request type item whose id equals the given one; a null argument
   * or no match returns 0, the same as the first row. Example: with matching ids at 2 and 5 it
   * returns 5. AtomicInteger serves as a mutable holder the lambda can write to.
   */
  public int getPosition(DetailedServiceRequestType detailedServiceRequestType) {
    if (detailedServiceRequestType == null) return 0;

    AtomicInteger position = new AtomicInteger();
    IntStream.range(0, serviceRequestTypes.size()).forEachOrdered(i -> {
      final TypedAdapterItem typedAdapterItem = serviceRequestTypes.get(i);
      if (typedAdapterItem.getViewType() == VIEW_TYPE_SERVICE_REQUEST_TYPE
          && ((RequestTypeItem) typedAdapterItem).requestType.getId().equals(detailedServiceRequestType.getId())) {
        position.set(i);
      }
    });
    return position.get();
  }

  @NonNull
  @Override
  public BaseViewHolder<TypedAdapterItem> onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    switch (viewType) {
      case VIEW_TYPE_ZONE: {
        ServiceRequestTypeHeaderRowBinding binding = ServiceRequestTypeHeaderRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ZoneViewHolder(binding);
      }
      case VIEW_TYPE_SERVICE_REQUEST_TYPE: {
        final ServiceRequestTypeRowBinding binding = ServiceRequestTypeRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RequestTypeViewHolder(binding);
      }
    }
    // Only the zone and request type view types are handled; any other id throws.
    throw new IllegalStateException("Invalid view type " + viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull final BaseViewHolder<TypedAdapterItem> holder, final int position) {
    holder.bind(getItem(position));
  }

  @Override
  public int getItemCount() {
    return serviceRequestTypes.size();
  }

  @Override
  public int getItemViewType(final int position) {
    return getItem(position).getViewType();
  }

  private TypedAdapterItem getItem(int position) {
    return serviceRequestTypes.get(position);
  }

  public static class RequestTypeItem implements TypedAdapterItem {
    ServiceRequestType requestType;

    @Override
    public int getViewType() {
      return VIEW_TYPE_SERVICE_REQUEST_TYPE;
    }
  }

  static class ZoneViewHolder extends BaseViewHolder<TypedAdapterItem> {
    ServiceRequestTypeHeaderRowBinding binding;

    ZoneViewHolder(@NonNull final ServiceRequestTypeHeaderRowBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    void bind(final TypedAdapterItem item) {
      if (item.getViewType() == VIEW_TYPE_ZONE) {
        binding.zoneHeader.setText(((ZoneItem) item).title);
      }
    }
  }

  class RequestTypeViewHolder extends BaseViewHolder<TypedAdapterItem> {
    ServiceRequestTypeRowBinding binding;

    /**
     * Reports a tap on this row to the listener and may move the stored selection.
     */
    void onServiceRequestTypeClicked() {
      final int position = getBindingAdapterPosition();
      // NO_POSITION means the holder has no current adapter position, so the tap is ignored.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      RequestTypeItem requestTypeItem = (RequestTypeItem) serviceRequestTypes.get(position);
      // Example: with detailsPresent true, a selection of "5" and a tap on id "7", the flag is
      // true; tapping "5" again, or any tap with detailsPresent false, gives false.
      final boolean isRequestTypeChanged = detailsPresent && !ObjectUtil.equals(String.valueOf(requestTypeItem.requestType.getId()),
          serviceRequestTypeSelectionId);
      // The stored selection moves to the tapped id only when the flag is false; selection markers
      // change only when rows are bound again.
      if (!isRequestTypeChanged) {
        serviceRequestTypeSelectionId = requestTypeItem.requestType.getId();
      }
      onItemClickListener.onServiceRequestTypeItemClicked(requestTypeItem.requestType, isRequestTypeChanged);
    }

    RequestTypeViewHolder(@NonNull final ServiceRequestTypeRowBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // The container's clicks are throttled with a 1000 ms window, and the subscription lives in
      // the adapter's disposables rather than in the holder.
      disposables.add(ViewExtensionsKt.throttledClicks(binding.serviceRequestTypeContainer, 1000L, TimeUnit.MILLISECONDS)
          .subscribe(click -> onServiceRequestTypeClicked()));
    }

    @Override
    void bind(final TypedAdapterItem item) {
      if (item.getViewType() != VIEW_TYPE_SERVICE_REQUEST_TYPE) {
        return;
      }
      RequestTypeItem requestTypeItem = (RequestTypeItem) item;
      // The marker shows only when the stored selection equals this type's id; INVISIBLE keeps its
      // space in the row, so titles stay aligned.
      if (serviceRequestTypeSelectionId != null
          && serviceRequestTypeSelectionId.equals(requestTypeItem.requestType.getId())) {
        binding.selectedRequest.setVisibility(View.VISIBLE);
      } else {
        binding.selectedRequest.setVisibility(View.INVISIBLE);
      }
      // The privacy label is removed with GONE when the type is not private; after it is shown,
      // the title view is asked to lay out again.
      if (requestTypeItem.requestType.getPrivateVisibility()) {
        binding.serviceRequestTypePrivacyLabel.setVisibility(View.VISIBLE);
        binding.serviceRequestType.requestLayout();
      } else {
        binding.serviceRequestTypePrivacyLabel.setVisibility(View.GONE);
      }
      binding.serviceRequestType.setText(requestTypeItem.requestType.getTitle());
    }
  }

  /**
   * Header row whose title is the map key it was built from.
   */
  public static class ZoneItem implements TypedAdapterItem {
    public String title;
    public int id;


    @Override
    public int getViewType() {
      return VIEW_TYPE_ZONE;
    }
  }

  /**
   * Receives the tapped type and whether the tap was flagged as changing the request type.
   */
  public interface OnItemClickListener {
    void onServiceRequestTypeItemClicked(ServiceRequestType serviceRequestType, boolean isRequestTypeChanged);
  }

}
