// Stand-in for the platform's provider of referenced data.
package kd.bos.entity.datamodel;

import kd.bos.dataentity.metadata.IDataEntityType;

public interface IRefrencedataProvider {

    void fillReferenceData(Object[] dataEntitys, IDataEntityType dataType);
}
