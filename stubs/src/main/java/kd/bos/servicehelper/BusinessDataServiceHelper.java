// Stand-in for the platform's business data service.
package kd.bos.servicehelper;

import kd.bos.dataentity.metadata.IDataEntityType;

public class BusinessDataServiceHelper {

    // The stand-in keeps no referenced base data, so there is nothing to fill in.
    public static void loadRefence(Object[] objects, IDataEntityType type) {
    }
}
