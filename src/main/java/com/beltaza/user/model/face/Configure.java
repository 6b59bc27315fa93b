/*
 * Contract bound to ConfigureImpl for reading and setting a first-boot flag through isFirstBoot
 * and setFirstBoot.
 */
package com.beltaza.user.model.face;

import com.duyangs.baselib.mvp.annotation.Autowired;
import com.beltaza.user.model.impl.ConfigureImpl;

/**
 * @package: com.beltaza.user.model.face
 * @class:  配置
 */
@Autowired(ConfigureImpl.class)
public interface Configure {
    boolean isFirstBoot();

    void setFirstBoot(boolean isFirstBoot) ;

}
