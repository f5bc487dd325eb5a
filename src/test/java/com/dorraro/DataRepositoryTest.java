/*
 * Checks that lookups by id on the bundled asset return the stored lists for known ids and new
 * empty lists for unknown ones.
 */
package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorraro.c.DataRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    @Test
    public void unknownIdsGiveEmptyLists() {
        DataRepository repository = new DataRepository(RuntimeEnvironment.getApplication());
        repository.loadData();
        // Language 2 has two categories in the bundled asset; id 99 matches no language or
        // category.
        assertEquals(2, repository.getCategories(2).size());
        assertTrue(repository.getCategories(99).isEmpty());
        assertTrue(repository.getStatuses(99).isEmpty());
    }
}
