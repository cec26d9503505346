/*
 * Dagger factory that builds a new StudentRepository on each get() call and keeps no instance,
 * resolving the DAO and mapper providers at call time; create wraps two providers in a factory.
 */
package app.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dao.StudentDao;

import mapper.StudentMapper;

public final class StudentRepositoryProvider implements Factory {

    public final Provider studentDaoProvider;
    public final Provider studentMapperProvider;

    public StudentRepositoryProvider(Provider studentDaoProvider, Provider studentMapperProvider) {
        this.studentDaoProvider = studentDaoProvider;
        this.studentMapperProvider = studentMapperProvider;
    }

    public static StudentRepositoryProvider create(Provider studentDaoProvider, Provider studentMapperProvider) {
        return new StudentRepositoryProvider(studentDaoProvider, studentMapperProvider);
    }

    public static StudentRepository createStudentRepository(StudentDao studentDao, StudentMapper studentMapper) {
        return new StudentRepository(studentDao, studentMapper);
    }

    @Override
    public StudentRepository get() {
        // Neither provider is cached, so each call gets whatever its provider yields then; a
        // provider bound to another type throws a ClassCastException here.
        return createStudentRepository((StudentDao) this.studentDaoProvider.get(), (StudentMapper) this.studentMapperProvider.get());
    }
}
