/*
 * Holds a list of service request types and groups them by organization. getServiceRequestTypeMap
 * builds a new map on every call, and equality and hashing depend only on the list.
 */
package com.obmenix.ma.android.api.objects;

import com.obmenix.ma.android.objects.ServiceRequestType;
import com.obmenix.ma.android.util.ObjectUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceRequestTypesResponse {
    private List<ServiceRequestType> requestTypes;

    public List<ServiceRequestType> getRequestTypes() {
        return requestTypes;
    }

    public void setRequestTypes(List<ServiceRequestType> requestTypes) {
        this.requestTypes = requestTypes;
    }

    /**
     * LinkedHashMap keeps organizations in order of first appearance, and each list keeps input
     * order. For example, types A(org1), B(org2) and C(org1) give {org1:[A,C], org2:[B]}. A null
     * requestTypes list throws NullPointerException when the loop starts.
     */
    public Map<String, List<ServiceRequestType>> getServiceRequestTypeMap() {
        Map<String, List<ServiceRequestType>> groupedRequestTypes = new LinkedHashMap<>();
        for (ServiceRequestType serviceRequestType : requestTypes) {
            List<ServiceRequestType> typesForOrg = groupedRequestTypes.get(serviceRequestType.getOrganization());
            if (typesForOrg == null) {
                typesForOrg = new ArrayList<>();
            }
            typesForOrg.add(serviceRequestType);
            // Putting an existing list back changes nothing; the put matters only for a newly
            // created list.
            groupedRequestTypes.put(serviceRequestType.getOrganization(), typesForOrg);
        }
        return groupedRequestTypes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServiceRequestTypesResponse that = (ServiceRequestTypesResponse) o;
        return ObjectUtil.equals(requestTypes, that.requestTypes);
    }

    @Override
    public int hashCode() {
        return requestTypes != null ? requestTypes.hashCode() : 0;
    }
}
